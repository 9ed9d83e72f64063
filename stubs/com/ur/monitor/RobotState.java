// Stand-in for the host program's latest state reported by the robot controller.
package com.ur.monitor;

import com.ur.view.constants.dev.RobotMode;

public class RobotState {
    private static volatile RobotState latest;

    public final RobotMode robotMode;
    public final boolean mountingDoesNotMatchAccelerometerData;

    public RobotState(RobotMode robotMode, boolean mountingDoesNotMatchAccelerometerData) {
        this.robotMode = robotMode;
        this.mountingDoesNotMatchAccelerometerData = mountingDoesNotMatchAccelerometerData;
    }

    public static RobotState getLatestRobotState() {
        return latest;
    }

    public static void setLatestRobotState(RobotState robotState) {
        latest = robotState;
    }
}
