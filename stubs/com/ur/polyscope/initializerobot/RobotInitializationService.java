// Stand-in for the host program's robot initialization service.
package com.ur.polyscope.initializerobot;

public interface RobotInitializationService {
    boolean isRobotRunning();

    void initializeRobot();

    void initializeRobot(boolean allowSafeguardStop);

    void forceInitializeRobotNow();
}
