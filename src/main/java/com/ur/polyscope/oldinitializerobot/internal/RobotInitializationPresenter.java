/*
 * While entered, turns each robot-mode value into a PresentationState for its view, and maps the
 * button actions to controller commands. setView must come before enter, because both enter and
 * the subscription call the view. PresentationState works out from the robot mode and the
 * safety-mode category which action the ON button performs, whether that button and the power-off
 * button are enabled, which message is shown, and whether the robot counts as initialized.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.lang.react.Recipe;
import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.controllerinterface.RobotController;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.view.constants.dev.RobotMode;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Presents the robot's state on the initialize-robot screen while it is entered, and sends the
 * robot controller the commands of its buttons.
 */
@Singleton
public class RobotInitializationPresenter implements InitializeRobotPresenter {
    /** The robot modes in which the robot is powered. */
    public static final Set<RobotMode> POWERED_ROBOT_MODES = EnumSet.of(RobotMode.BOOTING, RobotMode.POWER_ON, RobotMode.IDLE, RobotMode.BACKDRIVE, RobotMode.RUNNING);

    private final RobotController controller;
    /**
     * enter reads this last recipe value, so the view is current at once instead of waiting for
     * the next change.
     */
    private final Provider<com.ur.monitor.model.RobotMode> lastRobotMode;
    private RobotInitializationPanelDelegate view;
    /**
     * volatile because this subscription is not moved to the UI thread, so it may read the flag on
     * another thread than the one that runs enter and exit.
     */
    private volatile boolean entered;

    @Inject
    public RobotInitializationPresenter(@Source(com.ur.monitor.model.RobotMode.class) Recipe<com.ur.monitor.model.RobotMode> robotModeRecipe,
                                        RobotController controller) {
        this.controller = controller;
        this.lastRobotMode = robotModeRecipe.lastProvider();
        robotModeRecipe.subscribe(new Consumer<com.ur.monitor.model.RobotMode>() {
            @Override
            public void accept(com.ur.monitor.model.RobotMode robotMode) {
                // Values that arrive before enter or after exit are dropped; the next enter
                // rebuilds the state from the last value.
                if (entered) {
                    view.updateState(new PresentationState(robotMode));
                }
            }
        });
    }

    public void setView(RobotInitializationPanelDelegate view) {
        this.view = view;
    }

    public void enter(Object enterContext) {
        entered = true;
        view.updateState(new PresentationState(lastRobotMode.get()));
    }

    public void exit() {
        entered = false;
    }

    @Override
    public void doAction(UserAction action) {
        // Each controller action becomes one controller call, and ACTION_START releases the
        // brakes. NO_ACTION and the recovery jump fall through to default and do nothing here.
        switch (action) {
            case ACTION_START_CONTROLLER:
                controller.startController();
                break;
            case ACTION_RESTART_CONTROLLER:
                controller.restartController();
                break;
            case ACTION_POWER_ON:
                controller.powerOn();
                break;
            case ACTION_POWER_OFF:
                controller.powerOff();
                break;
            case ACTION_START:
                controller.releaseBrakes();
                break;
            case ACTION_UNLOCK_PROTECTIVE_STOP:
                controller.unlockProtectiveStop();
                break;
            default:
                // ACTION_JUMP_TO_RECOVERY_TAB belongs to the host's presenters.
        }
    }

    public enum PresentationStateMessage {
        NO_MESSAGE, MOUNTING_ERROR, RELEASE_BRAKES_WARNING
    }

    /**
     * What the screen shows for one robot mode and safety mode.
     */
    public static class PresentationState {
        private final String robotStateString;
        private final boolean powerOffEnabled;
        /**
         * These defaults stay in effect unless a branch below changes them: an enabled START, no
         * message, and not initialized.
         */
        private UserAction onAction = UserAction.ACTION_START;
        private boolean onEnabled = true;
        private PresentationStateMessage message = PresentationStateMessage.NO_MESSAGE;
        private boolean initialized;

        /**
         * The branch order decides the ON action. A missing controller comes first, then a safety
         * violation or fault, then recovery, then a protective stop, and only then the robot mode.
         * For example, RUNNING with a protective-stop category gives
         * ACTION_UNLOCK_PROTECTIVE_STOP, and POWER_OFF under an emergency stop gives
         * ACTION_POWER_ON, disabled.
         */
        PresentationState(com.ur.monitor.model.RobotMode state) {
            RobotMode robotMode = state.getRobotMode();
            SafetyModeCategory category = SafetyModes.getSafetyModeCategory(state.getSafetyMode());
            boolean emergencyStop = category == SafetyModeCategory.EMERGENCY_STOP;
            robotStateString = RobotModes.getString(robotMode);
            powerOffEnabled = POWERED_ROBOT_MODES.contains(robotMode);
            if (robotMode == RobotMode.NO_CONTROLLER || robotMode == RobotMode.DISCONNECTED) {
                onAction = UserAction.ACTION_START_CONTROLLER;
            } else if (category == SafetyModeCategory.VIOLATION || category == SafetyModeCategory.FAULT) {
                onAction = UserAction.ACTION_RESTART_CONTROLLER;
            } else if (category == SafetyModeCategory.RECOVERY) {
                onAction = UserAction.ACTION_JUMP_TO_RECOVERY_TAB;
            } else if (category == SafetyModeCategory.PROTECTIVE_STOP) {
                onAction = UserAction.ACTION_UNLOCK_PROTECTIVE_STOP;
            } else if (robotMode == RobotMode.POWER_OFF) {
                onAction = UserAction.ACTION_POWER_ON;
                onEnabled = !emergencyStop;
            } else if (robotMode == RobotMode.IDLE) {
                onEnabled = !emergencyStop;
                message = PresentationStateMessage.RELEASE_BRAKES_WARNING;
            } else {
                // The remaining modes, such as RUNNING, BOOTING or BACKDRIVE, keep START, which is
                // enabled only in BACKDRIVE. The robot counts as initialized only when it is
                // RUNNING in the NORMAL or REDUCED category.
                onEnabled = robotMode == RobotMode.BACKDRIVE;
                initialized = robotMode == RobotMode.RUNNING
                        && (category == SafetyModeCategory.NORMAL || category == SafetyModeCategory.REDUCED);
            }
            // This reads the global latest robot state, not the argument, and it replaces any
            // other message, including the release-brakes warning.
            if (RobotState.getLatestRobotState().mountingDoesNotMatchAccelerometerData) {
                message = PresentationStateMessage.MOUNTING_ERROR;
            }
        }

        public String getRobotStateString() {
            return robotStateString;
        }

        public UserAction getOnAction() {
            return onAction;
        }

        public boolean isEnabled(UserAction action) {
            // Power-off depends only on whether the mode is powered. Any other action is enabled
            // only when it is the current ON action and onEnabled holds. For POWER_OFF with NORMAL
            // safety, ACTION_POWER_ON is enabled and ACTION_POWER_OFF is not.
            return action == UserAction.ACTION_POWER_OFF ? powerOffEnabled : action == onAction && onEnabled;
        }

        public PresentationStateMessage getMessage() {
            return message;
        }

        public boolean isInitialized() {
            return initialized;
        }
    }
}
