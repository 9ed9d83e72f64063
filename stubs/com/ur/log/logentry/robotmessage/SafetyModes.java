// Stand-in for the host program's safety mode helpers.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.dev.SafetyMode;

public class SafetyModes {
    public static SafetyModeCategory getSafetyModeCategory(SafetyMode safetyMode) {
        switch (safetyMode) {
            case AUTOMATIC_MODE_SAFEGUARD_STOP:
                return SafetyModeCategory.SAFEGUARD_STOP;
            case SYSTEM_EMERGENCY_STOP:
            case ROBOT_EMERGENCY_STOP:
                return SafetyModeCategory.EMERGENCY_STOP;
            case SYSTEM_THREE_POSITION_ENABLING_STOP:
                return SafetyModeCategory.THREE_POSITION_ENABLING_STOP;
            default:
                return SafetyModeCategory.valueOf(safetyMode.name());
        }
    }
}
