/*
 * Opens the robot initialization screen of an InitializeRobotExample and checks the delegate's
 * widgets, read by field name, after each click and flush(). The last three methods leave Swing
 * aside: they run a RobotInitializationPresenter on a RobotController of their own and check how
 * robot mode, safety mode and the mounting flag choose the ON action, its enabled flag, the
 * message and the initialized flag.
 */
package example;

import com.ur.polyscope.controllerinterface.RobotController;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPanelDelegate;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationState;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationStateMessage;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.swing.g3.GlassPaneHeaderToolBar;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.DialogCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class InitializeRobotScreenTest extends ExampleTestBase {

    /**
     * Returns its argument so a test can wrap the constructor in it; forceInitializeRobotNow and
     * flush both run before any widget is read.
     */
    private static InitializeRobotExample opened(InitializeRobotExample example) throws Exception {
        example.initializeRobotAction.forceInitializeRobotNow();
        flush();
        return example;
    }

    /**
     * Field names are plain strings, so renaming a widget field in the delegate breaks these
     * lookups only when the tests run.
     */
    private static String text(InitializeRobotExample example, String label) throws Exception {
        return ExampleTestBase.<JLabel>field(example.delegate, label).getText();
    }

    private static JButton button(InitializeRobotExample example, String button) throws Exception {
        return field(example.delegate, button);
    }

    @Test
    public void screenShowsTheRobotsState() throws Exception {
        // IDLE with NORMAL shows a yellow LED, START and both power buttons enabled, and a warning
        // that names the accelerometer.
        InitializeRobotExample example = opened(new InitializeRobotExample(RobotMode.IDLE, SafetyMode.NORMAL, true, new DialogCreator()));
        assertEquals("Idle", text(example, "robotStateLabel"));
        assertSame(ImageResource.initStateYellow(), ExampleTestBase.<JLabel>field(example.delegate, "ledLabel").getIcon());
        assertEquals("START", button(example, "onButton").getText());
        assertTrue(button(example, "onButton").isEnabled());
        assertTrue(button(example, "offButton").isEnabled());
        assertTrue(text(example, "warningLabel").contains("accelerometer"));
        assertEquals("Exit", button(example, "okOrExitButton").getText());
    }

    @Test
    public void onButtonDoesWhatItShowsThroughEveryPresenter() throws Exception {
        InitializeRobotExample example = opened(example(RobotMode.POWER_OFF, SafetyMode.NORMAL));
        assertEquals("ON", button(example, "onButton").getText());
        assertFalse(button(example, "offButton").isEnabled());
        assertEquals("", text(example, "warningLabel"));

        // Each ON click is expected to take one step: POWER_OFF to Idle with a stay-clear warning,
        // then Idle to Running, where the on button is disabled and Exit becomes OK.
        button(example, "onButton").doClick();
        flush();
        assertEquals("Idle", text(example, "robotStateLabel"));
        assertTrue(text(example, "warningLabel").contains("Stay clear"));
        button(example, "onButton").doClick();
        flush();
        assertEquals("Running", text(example, "robotStateLabel"));
        assertFalse(button(example, "onButton").isEnabled());
        assertEquals("OK", button(example, "okOrExitButton").getText());
        button(example, "offButton").doClick();
        flush();
        assertEquals("Power off", text(example, "robotStateLabel"));

        // In RECOVERY the ON action jumps to the recovery tab, as the IDLE RECOVERY row below
        // shows, so moveScreen must show straight after the click, with no flush.
        example = opened(example(RobotMode.RUNNING, SafetyMode.RECOVERY));
        button(example, "onButton").doClick();
        assertTrue(example.moveScreen.isVisible());
    }

    @Test
    public void okOrExitReturnsToTheScreenItWasOpenedFrom() throws Exception {
        // Leaving must show firstScreen again and leave the flip manager's card stack empty.
        InitializeRobotExample example = opened(example(RobotMode.POWER_OFF, SafetyMode.NORMAL));
        assertFalse(example.firstScreen.isVisible());
        button(example, "okOrExitButton").doClick();
        assertTrue(example.firstScreen.isVisible());
        assertTrue(example.flipManager.isCardStackEmpty());
    }

    @Test
    public void whileShownRobotModeMessagesAreVetoedAndTheIndicatorStandsInTheHeader() throws Exception {
        // Registered before opening, so the first veto is heard.
        final List<String> heard = new ArrayList<String>();
        EventNotificationService.addListener(VetoListener.class, new VetoListener() {
            @Override
            public void veto(Class<?> source, VetoType vetoType) {
                heard.add("veto " + vetoType);
            }

            @Override
            public void clearState(VetoType vetoType) {
                heard.add("clearState " + vetoType);
            }

            @Override
            public void cancelVeto(Class<?> source, VetoType vetoType) {
                heard.add("cancelVeto " + vetoType);
            }
        });
        InitializeRobotExample example = opened(example(RobotMode.POWER_OFF, SafetyMode.NORMAL));
        JComponent indicator = field(example.delegate, "operationalModeIndicator");
        assertEquals(Arrays.asList("veto ROBOTMODE_CHANGE_MESSAGES"), heard);
        assertSame(GlassPaneHeaderToolBar.HEADER, indicator.getParent());

        // Leaving clears the veto state before cancelling the veto, in that order, and takes the
        // indicator out of the header.
        button(example, "okOrExitButton").doClick();
        assertEquals(Arrays.asList("veto ROBOTMODE_CHANGE_MESSAGES", "clearState ROBOTMODE_CHANGE_MESSAGES",
                "cancelVeto ROBOTMODE_CHANGE_MESSAGES"), heard);
        assertNull(indicator.getParent());
    }

    /**
     * Keeps only the last state the presenter gives its view; with doOnAction the ON action of the
     * state after enter is fed back through doAction, so the result is the state after that
     * command.
     */
    private static PresentationState state(RobotMode robotMode, SafetyMode safetyMode, boolean mountingError, boolean doOnAction) {
        RobotController controller = new RobotController(robotMode, safetyMode, mountingError);
        RobotInitializationPresenter presenter = new RobotInitializationPresenter(controller.getRobotModeRecipe(), controller);
        // A one-element array because the anonymous view may only capture effectively final
        // locals; it stays null if updateState is never called.
        final PresentationState[] last = new PresentationState[1];
        presenter.setView(new RobotInitializationPanelDelegate() {
            @Override
            public void updateState(PresentationState state) {
                last[0] = state;
            }

            @Override
            public void modifyForJointsVerification(RobotMode robotMode, SafetyMode safetyEffect) {
            }
        });
        presenter.enter(null);
        if (doOnAction) {
            presenter.doAction(last[0].getOnAction());
        }
        return last[0];
    }

    /**
     * Checks one row with the mounting flag off; the row text, such as RUNNING VIOLATION, heads
     * each failure message, and the enabled flag is asked for the expected action, not the
     * reported one.
     */
    private static void assertRow(RobotMode robotMode, SafetyMode safetyMode, UserAction onAction, boolean onEnabled,
                                  PresentationStateMessage message, boolean initialized) {
        PresentationState state = state(robotMode, safetyMode, false, false);
        String row = robotMode + " " + safetyMode;
        assertEquals(row, onAction, state.getOnAction());
        assertEquals(row, onEnabled, state.isEnabled(onAction));
        assertEquals(row, message, state.getMessage());
        assertEquals(row, initialized, state.isInitialized());
    }

    @Test
    public void presentationStateFollowsTheFirstRowThatMatches() {
        PresentationStateMessage none = PresentationStateMessage.NO_MESSAGE;
        // Rows run from the most pressing condition down: a DISCONNECTED robot asks to start the
        // controller even in FAULT, and a RUNNING robot in VIOLATION asks for a restart rather
        // than START.
        assertRow(RobotMode.DISCONNECTED, SafetyMode.FAULT, UserAction.ACTION_START_CONTROLLER, true, none, false);
        assertRow(RobotMode.RUNNING, SafetyMode.VIOLATION, UserAction.ACTION_RESTART_CONTROLLER, true, none, false);
        assertRow(RobotMode.IDLE, SafetyMode.RECOVERY, UserAction.ACTION_JUMP_TO_RECOVERY_TAB, true, none, false);
        assertRow(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, UserAction.ACTION_UNLOCK_PROTECTIVE_STOP, true, none, false);
        // In an emergency stop the ON action is still POWER_ON or START but disabled, and from
        // IDLE it also carries the release brakes warning.
        assertRow(RobotMode.POWER_OFF, SafetyMode.ROBOT_EMERGENCY_STOP, UserAction.ACTION_POWER_ON, false, none, false);
        assertRow(RobotMode.IDLE, SafetyMode.SYSTEM_EMERGENCY_STOP, UserAction.ACTION_START, false, PresentationStateMessage.RELEASE_BRAKES_WARNING, false);
        // BACKDRIVE keeps START enabled; of these rows only RUNNING in REDUCED reports
        // initialized, while SAFEGUARD_STOP and CONFIRM_SAFETY disable START without being
        // initialized.
        assertRow(RobotMode.BACKDRIVE, SafetyMode.NORMAL, UserAction.ACTION_START, true, none, false);
        assertRow(RobotMode.RUNNING, SafetyMode.REDUCED, UserAction.ACTION_START, false, none, true);
        assertRow(RobotMode.RUNNING, SafetyMode.SAFEGUARD_STOP, UserAction.ACTION_START, false, none, false);
        assertRow(RobotMode.CONFIRM_SAFETY, SafetyMode.NORMAL, UserAction.ACTION_START, false, none, false);

        // POWER_OFF is enabled while BOOTING but not during CONFIRM_SAFETY, and the mounting flag
        // gives MOUNTING_ERROR even on a running robot in NORMAL.
        assertTrue(state(RobotMode.BOOTING, SafetyMode.NORMAL, false, false).isEnabled(UserAction.ACTION_POWER_OFF));
        assertFalse(state(RobotMode.CONFIRM_SAFETY, SafetyMode.NORMAL, false, false).isEnabled(UserAction.ACTION_POWER_OFF));
        assertEquals(PresentationStateMessage.MOUNTING_ERROR, state(RobotMode.RUNNING, SafetyMode.NORMAL, true, false).getMessage());
    }

    @Test
    public void onActionsSendTheirCommandsToTheController() {
        // Each case takes the ON action once: NO_CONTROLLER gets a started controller reading
        // Power off, a FAULT restart leaves POWER_ON next, and unlocking a protective stop makes a
        // running robot initialized.
        assertEquals("Power off", state(RobotMode.NO_CONTROLLER, SafetyMode.NORMAL, false, true).getRobotStateString());
        assertEquals(UserAction.ACTION_POWER_ON, state(RobotMode.RUNNING, SafetyMode.FAULT, false, true).getOnAction());
        assertTrue(state(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP, false, true).isInitialized());
    }
}
