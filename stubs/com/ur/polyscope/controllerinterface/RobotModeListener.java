// Stand-in for the host program's robot mode listener.
package com.ur.polyscope.controllerinterface;

import com.ur.view.constants.dev.RobotMode;

public interface RobotModeListener {
    void robotModeChanged(RobotMode robotMode);
}
