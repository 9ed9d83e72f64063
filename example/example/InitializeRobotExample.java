/*
 * Builds the initialize-robot screen, its footer action and its dialog service around one robot
 * controller created from the given modes, and puts three cards on one FlipManager: a first
 * screen, the RobotInitializationPanel wrapping the delegate, and a Move screen. The controller's
 * robot-mode recipe is shared by every presenter and the action, so they all follow the same
 * updates. The screen's presenter and the host's RecoveryPresenter both receive each button
 * action. The action and the dialog service flip cards through the flip manager they are given.
 * main registers a printing veto listener, builds the example on the Swing event thread from the
 * command-line arguments, and shows the flip manager in a frame with the action's button in a
 * footer.
 */
package example;

import com.ur.lang.react.Recipe;
import com.ur.polyscope.controllerinterface.RobotController;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.RobotInitializationPanel;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.internal.G3RobotInitializationPanelDelegate;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter;
import com.ur.polyscope.oldinitializerobot.internal.dialog.DialogRobotInitializationService;
import com.ur.polyscope.oldinitializerobot.internal.dialog.InitializeRobotAction;
import com.ur.polyscope.oldinitializerobot.internal.robotview.RobotDisplayPanel;
import com.ur.polyscope.oldinitializerobot.internal.robotview.RobotPresenter;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotInstallationInit;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.viewfacade.safety.SafetyOperationalModeIndicator;
import com.ur.polyscope.viewfacade.safety.SafetySettingsComparator;
import com.ur.polyscope.visualizer.RobotView3DPanel;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.ViewContext;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.g3.GlassPaneHeaderToolBar;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import gui.installation.RobotInstallationLookupService;
import gui.tools.DialogCreator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Does the host program's part: creates the stand-ins and the project's classes, joins them and
 * shows the screens. Arguments: a robot mode, a safety mode and, when the installation's mounting
 * does not match the accelerometer data, MOUNTING_ERROR.
 */
public class InitializeRobotExample {
    /**
     * Built from the three constructor arguments; the tests call its commands and then check what
     * the screens and the lamp show.
     */
    public final RobotController controller;
    /**
     * Holds the three cards added in the constructor; the frame shows it in its center area.
     */
    public final FlipManager flipManager = new FlipManager();
    public final FirstScreen firstScreen = new FirstScreen();
    public final MoveScreen moveScreen = new MoveScreen();
    public final RobotView3DPanel view3DPanel = new RobotView3DPanel();
    /**
     * The screen's content; its parent is the RobotInitializationPanel card, whose visibility the
     * tests check to see whether the screen was opened.
     */
    public final G3RobotInitializationPanelDelegate delegate;
    public final RobotDisplayPanel robotDisplayPanel;
    public final InitializeRobotAction initializeRobotAction;
    public final DialogRobotInitializationService dialogService;

    public InitializeRobotExample(RobotMode robotMode, SafetyMode safetyMode, boolean mountingError, DialogCreator dialogCreator) {
        controller = new RobotController(robotMode, safetyMode, mountingError);
        // This one recipe goes to the delegate, both presenters and the action, so every part
        // reacts to the same robot-mode values.
        Recipe<com.ur.monitor.model.RobotMode> recipe = controller.getRobotModeRecipe();
        ViewContext context = new ViewContext();
        // RobotInitializationPresenter is the screen's own presenter, and RecoveryPresenter is the
        // only host presenter, so ACTION_JUMP_TO_RECOVERY_TAB reaches the host and flips to the
        // Move screen.
        delegate = new G3RobotInitializationPanelDelegate(new FilePersistence(), new RobotInstallationSite(),
                new RobotInstallationLookupService(), new RobotInitializationPresenter(recipe, controller),
                Collections.<InitializeRobotPresenter>singleton(new RecoveryPresenter()), context,
                new SafetyOperationalModeIndicator(), new SafetySettingsComparator(), new HelpIdAssigner(), recipe,
                new InstallationLoadingContext());
        robotDisplayPanel = new RobotDisplayPanel(context, new RobotPresenter(recipe), view3DPanel,
                new RobotConfigurationProvider(new RobotInstallationInit(0.0, 2.5)), new FeaturesLookup());
        // The display panel must be built first, because the delegate's footer comes from it.
        delegate.setFooter(robotDisplayPanel.createFooter());
        initializeRobotAction = new InitializeRobotAction(context, new EventManager(), recipe);
        // The dialog service reads its texts from the same context as the screen.
        dialogService = new DialogRobotInitializationService(dialogCreator, context.getTextResource(TextResource.class));

        flipManager.addScreen(firstScreen);
        // The panel passes any flip manager it receives on to the delegate.
        flipManager.addScreen(new RobotInitializationPanel(delegate));
        flipManager.addScreen(moveScreen);
        // Both components open the screen by flipping to a card class, so they need this flip
        // manager, which holds the RobotInitializationPanel card.
        initializeRobotAction.setFlipManager(flipManager);
        dialogService.setFlipManager(flipManager);

        // Play tries both ways of opening the screen: first through the footer action, then
        // through the confirmation dialog.
        firstScreen.add(new JButton(new AbstractAction("Play") {
            @Override
            public void actionPerformed(ActionEvent e) {
                initializeRobotAction.initializeRobot();
                dialogService.initializeRobot();
            }
        }));
        moveScreen.add(new JLabel("Move: recovery mode"));
        moveScreen.add(new JButton(new AbstractAction("Back") {
            @Override
            public void actionPerformed(ActionEvent e) {
                moveScreen.navigateBack();
            }
        }));
    }

    /**
     * The empty subclasses give each card its own class, and flipTo uses that class as the key;
     * RecoveryPresenter, for example, flips to MoveScreen.class.
     */
    public static class FirstScreen extends CardPanel {
    }

    public static class MoveScreen extends CardPanel {
    }

    /** A presenter of the host: opens the Move screen for recovery mode. */
    static class RecoveryPresenter implements InitializeRobotPresenter, SetFlipManager {
        /**
         * Stays null until setFlipManager runs, so that call must come before any recovery action
         * arrives.
         */
        private FlipManager flipManager;

        @Override
        public void setFlipManager(FlipManager flipManager) {
            this.flipManager = flipManager;
        }

        @Override
        public void doAction(UserAction action) {
            // Every other action is left to RobotInitializationPresenter.
            if (action == UserAction.ACTION_JUMP_TO_RECOVERY_TAB) {
                flipManager.flipTo(MoveScreen.class, null);
            }
        }
    }

    /**
     * args[0] and args[1] must be RobotMode and SafetyMode constant names; valueOf rejects unknown
     * names, and fewer than two arguments fails on the array index. args[2] is optional.
     */
    public static void main(final String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Registered before the example is built, so vetoes raised while the screens are
                // set up are printed too.
                EventNotificationService.addListener(VetoListener.class, new VetoListener() {
                    @Override
                    public void veto(Class<?> source, VetoType vetoType) {
                        System.out.println("veto " + vetoType + " by " + source.getSimpleName());
                    }

                    @Override
                    public void clearState(VetoType vetoType) {
                        System.out.println("clearState " + vetoType);
                    }

                    @Override
                    public void cancelVeto(Class<?> source, VetoType vetoType) {
                        System.out.println("cancelVeto " + vetoType + " by " + source.getSimpleName());
                    }
                });
                InitializeRobotExample example = new InitializeRobotExample(RobotMode.valueOf(args[0]),
                        SafetyMode.valueOf(args[1]), args.length > 2 && args[2].equals("MOUNTING_ERROR"), new DialogCreator());
                JPanel footer = new JPanel(new FlowLayout(FlowLayout.LEFT));
                // create() supplies the component that carries the footer action.
                footer.add(example.initializeRobotAction.create().getComponent());
                JFrame frame = new JFrame("Initialize robot");
                // The flip manager goes to the frame's default center area, between the header and
                // the footer.
                frame.add(GlassPaneHeaderToolBar.HEADER, BorderLayout.NORTH);
                frame.add(example.flipManager);
                frame.add(footer, BorderLayout.SOUTH);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setSize(840, 740);
                frame.setVisible(true);
            }
        });
    }
}
