/*
 * Checks the footer action and the dialog service through InitializeRobotExample: the lamp as the
 * robot changes, opening the screen and disabling the action, the blocking message in the tooltip,
 * layer decoration, and the dialog path. Lamps are compared by the center pixel of the painted
 * icons, because the action holds a LayeredIcon, not the lamp icon itself.
 */
package example;

import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.OkCancelDialogListener;
import com.ur.swing.extensible.Layer;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.tools.DialogCreator;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class InitializeRobotActionTest extends ExampleTestBase {

    /**
     * Paints the icon into an RGB image of its own size and samples the middle; for a 20x20 icon
     * that is pixel (10, 10).
     */
    private static int center(Icon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2);
    }

    private static void assertLamp(Icon lamp, InitializeRobotExample example) throws Exception {
        // flush runs first because lamp updates may still be queued on the event thread.
        flush();
        assertEquals(center(lamp), center((Icon) example.initializeRobotAction.getValue(Action.SMALL_ICON)));
    }

    private static String message(InitializeRobotExample example) {
        return example.initializeRobotAction.create().getComponent().getToolTipText();
    }

    @Test
    public void lampFollowsTheRobot() throws Exception {
        InitializeRobotExample example = example(RobotMode.POWER_OFF, SafetyMode.NORMAL);
        assertLamp(ImageResource.initStateRed(), example);
        // From POWER_OFF (red), powering on gives a powered, not-running mode (yellow), and
        // releasing the brakes gives RUNNING (green).
        example.controller.powerOn();
        assertLamp(ImageResource.initStateYellow(), example);
        example.controller.releaseBrakes();
        assertLamp(ImageResource.initStateGreen(), example);

        // RUNNING under a protective stop still shows yellow, and unlocking the stop turns it
        // green.
        example = example(RobotMode.RUNNING, SafetyMode.PROTECTIVE_STOP);
        assertLamp(ImageResource.initStateYellow(), example);
        example.controller.unlockProtectiveStop();
        assertLamp(ImageResource.initStateGreen(), example);
    }

    @Test
    public void footerButtonOpensTheScreenAndIsDisabledWhileItIsStacked() {
        InitializeRobotExample example = example(RobotMode.POWER_OFF, SafetyMode.NORMAL);
        ((AbstractButton) example.initializeRobotAction.create().getComponent()).doClick();
        // The click opens the card, and the action stays disabled while that card is stacked;
        // navigateBack enables it again.
        assertTrue(example.delegate.getParent().isVisible());
        assertFalse(example.initializeRobotAction.isEnabled());
        example.delegate.navigateBack();
        assertTrue(example.initializeRobotAction.isEnabled());
    }

    @Test
    public void initializeRobotAttachesWhatBlocksUntilTheRobotRuns() {
        InitializeRobotExample example = example(RobotMode.IDLE, SafetyMode.NORMAL);
        example.initializeRobotAction.initializeRobot();
        // The message is an HTML fragment that starts with the URL of the information icon, as the
        // requires texts take that path. Once the brakes are released the robot runs and there is
        // no tooltip.
        assertTrue(message(example).startsWith("<html><img src=\"" + ImageResource.asResource(ImageResource.informationIcon()) + "\">"));
        example.controller.releaseBrakes();
        example.initializeRobotAction.initializeRobot();
        assertNull(message(example));

        example = example(RobotMode.RUNNING, SafetyMode.SAFEGUARD_STOP);
        example.initializeRobotAction.initializeRobot();
        assertTrue(message(example).contains("safeguard stop"));
        // With true, the safeguard-stop message is also cleared; forceInitializeRobotNow then
        // opens the screen.
        example.initializeRobotAction.initializeRobot(true);
        assertNull(message(example));
        example.initializeRobotAction.forceInitializeRobotNow();
        assertTrue(example.delegate.getParent().isVisible());
    }

    private static void assertMessage(RobotMode robotMode, SafetyMode safetyMode, String expected) {
        // Each pair gets a fresh example, and the mode pair labels any failure.
        InitializeRobotExample example = example(robotMode, safetyMode);
        example.initializeRobotAction.initializeRobot();
        assertTrue(robotMode + " " + safetyMode, message(example).contains(expected));
    }

    @Test
    public void messageNamesWhatBlocks() {
        assertMessage(RobotMode.RUNNING, SafetyMode.ROBOT_EMERGENCY_STOP, "emergency stop");
        assertMessage(RobotMode.RUNNING, SafetyMode.FAULT, "safety system");
        assertMessage(RobotMode.RUNNING, SafetyMode.SYSTEM_THREE_POSITION_ENABLING_STOP, "three-position");
        assertMessage(RobotMode.BACKDRIVE, SafetyMode.NORMAL, "must be initialized");
        // POWER_OFF under a safeguard stop asks for initialization, while an emergency stop or a
        // violation under POWER_OFF names that cause instead.
        assertMessage(RobotMode.POWER_OFF, SafetyMode.SAFEGUARD_STOP, "must be initialized");
        assertMessage(RobotMode.POWER_OFF, SafetyMode.SYSTEM_EMERGENCY_STOP, "emergency stop");
        assertMessage(RobotMode.POWER_OFF, SafetyMode.VIOLATION, "safety system");
    }

    @Test
    public void createGivesTheButtonThatAddLayerDecorates() {
        InitializeRobotExample example = example(RobotMode.POWER_OFF, SafetyMode.NORMAL);
        JComponent button = example.initializeRobotAction.create().getComponent();
        // The button carries the action itself. After addLayer, create returns the layer's panel,
        // whose first child is the same button, so create reuses a single button.
        assertSame(example.initializeRobotAction, ((AbstractButton) button).getAction());
        example.initializeRobotAction.addLayer(new Layer() {
            @Override
            public JComponent decorate(JComponent component) {
                JPanel layer = new JPanel();
                layer.add(component);
                return layer;
            }
        });
        assertSame(button, example.initializeRobotAction.create().getComponent().getComponent(0));
    }

    @Test
    public void dialogServiceAsksWithTheRobotModeThenOpensTheScreen() {
        final List<String> asked = new ArrayList<String>();
        // Records each confirmation text and clicks OK at once, so the flow goes on to open the
        // screen.
        DialogCreator dialogCreator = new DialogCreator() {
            @Override
            public void showBadRobotStateConfirmationDialog(ConfirmationMessage message, OkCancelDialogListener listener) {
                asked.add(message.message);
                listener.onOkClicked();
            }
        };
        InitializeRobotExample example = new InitializeRobotExample(RobotMode.POWER_OFF, SafetyMode.NORMAL, false, dialogCreator);
        example.dialogService.initializeRobot();
        // The dialog text is the robot-state string, Power off.
        assertEquals("[Power off]", asked.toString());
        assertTrue(example.delegate.getParent().isVisible());

        example = new InitializeRobotExample(RobotMode.RUNNING, SafetyMode.NORMAL, false, dialogCreator);
        example.dialogService.initializeRobot();
        example.dialogService.forceInitializeRobotNow();
        // A RUNNING robot in NORMAL safety opens no dialog, either normally or when forced, yet
        // the forced call still opens the screen.
        assertEquals(1, asked.size());
        assertTrue(example.delegate.getParent().isVisible());
    }
}
