// Stand-in for the host program's installation settings of the robot view.
package com.ur.polyscope.robot.configuration;

public class RobotInstallationInit {
    private final Double yFactor;
    private final Double desiredZoomFactor;

    public RobotInstallationInit(Double yFactor, Double desiredZoomFactor) {
        this.yFactor = yFactor;
        this.desiredZoomFactor = desiredZoomFactor;
    }

    public Double getYFactor() {
        return yFactor;
    }

    public Double getDesiredZoomFactor() {
        return desiredZoomFactor;
    }
}
