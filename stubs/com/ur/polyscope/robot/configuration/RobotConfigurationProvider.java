// Stand-in for the host program's robot configuration.
package com.ur.polyscope.robot.configuration;

public class RobotConfigurationProvider {
    private final RobotInstallationInit robotInstallationInit;

    public RobotConfigurationProvider(RobotInstallationInit robotInstallationInit) {
        this.robotInstallationInit = robotInstallationInit;
    }

    public RobotInstallationInit getRobotInstallationInit() {
        return robotInstallationInit;
    }
}
