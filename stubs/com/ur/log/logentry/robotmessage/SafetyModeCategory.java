// Stand-in for the host program's safety mode categories.
package com.ur.log.logentry.robotmessage;

public enum SafetyModeCategory {
    NORMAL, REDUCED, PROTECTIVE_STOP, RECOVERY, SAFEGUARD_STOP, THREE_POSITION_ENABLING_STOP, EMERGENCY_STOP, VIOLATION, FAULT
}
