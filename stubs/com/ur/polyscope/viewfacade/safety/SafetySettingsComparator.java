// Stand-in for the host program's SafetySettingsComparator.
package com.ur.polyscope.viewfacade.safety;

public class SafetySettingsComparator {
}
