// Stand-in for the host program's robot mode helpers.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.RobotMode;

public class RobotModes {
    /** A readable name, such as "Power off" for POWER_OFF. */
    public static String getString(RobotMode robotMode) {
        String name = robotMode.name().replace('_', ' ').toLowerCase();
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
