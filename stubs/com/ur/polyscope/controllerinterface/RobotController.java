// Stand-in for the robot controller, a device: keeps a simulated robot's state and takes the screen's commands.
package com.ur.polyscope.controllerinterface;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

public class RobotController {
    private final Recipe<com.ur.monitor.model.RobotMode> robotModeRecipe = new Recipe<com.ur.monitor.model.RobotMode>();
    private final boolean mountingDoesNotMatchAccelerometerData;
    private RobotMode robotMode;
    private SafetyMode safetyMode;

    public RobotController(RobotMode robotMode, SafetyMode safetyMode, boolean mountingDoesNotMatchAccelerometerData) {
        this.mountingDoesNotMatchAccelerometerData = mountingDoesNotMatchAccelerometerData;
        change(robotMode, safetyMode);
    }

    public Recipe<com.ur.monitor.model.RobotMode> getRobotModeRecipe() {
        return robotModeRecipe;
    }

    public void startController() {
        if (robotMode == RobotMode.NO_CONTROLLER || robotMode == RobotMode.DISCONNECTED) {
            change(RobotMode.POWER_OFF, safetyMode);
        }
    }

    public void restartController() {
        if (safetyMode == SafetyMode.VIOLATION || safetyMode == SafetyMode.FAULT) {
            change(RobotMode.POWER_OFF, SafetyMode.NORMAL);
        }
    }

    /** Refused in an emergency stop. */
    public void powerOn() {
        if (robotMode == RobotMode.POWER_OFF && safetyMode != SafetyMode.SYSTEM_EMERGENCY_STOP && safetyMode != SafetyMode.ROBOT_EMERGENCY_STOP) {
            change(RobotMode.IDLE, safetyMode);
        }
    }

    public void releaseBrakes() {
        if (robotMode == RobotMode.IDLE) {
            change(RobotMode.RUNNING, safetyMode);
        }
    }

    public void powerOff() {
        change(RobotMode.POWER_OFF, safetyMode);
    }

    public void unlockProtectiveStop() {
        if (safetyMode == SafetyMode.PROTECTIVE_STOP) {
            change(robotMode, SafetyMode.NORMAL);
        }
    }

    private void change(final RobotMode robotMode, final SafetyMode safetyMode) {
        this.robotMode = robotMode;
        this.safetyMode = safetyMode;
        RobotState.setLatestRobotState(new RobotState(robotMode, mountingDoesNotMatchAccelerometerData));
        robotModeRecipe.publish(new com.ur.monitor.model.RobotMode(robotMode, safetyMode));
        EventNotificationService.notify(RobotModeListener.class, new NotificationStrategy<RobotModeListener>() {
            @Override
            public void notify(RobotModeListener listener) {
                listener.robotModeChanged(robotMode);
            }
        });
        EventNotificationService.notify(SafetyModeChangeService.SafetyModeListener.class, new NotificationStrategy<SafetyModeChangeService.SafetyModeListener>() {
            @Override
            public void notify(SafetyModeChangeService.SafetyModeListener listener) {
                listener.safetyModeChanged(safetyMode);
            }
        });
    }
}
