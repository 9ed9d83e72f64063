// Stand-in for the host program's safety mode change service.
package com.ur.polyscope.viewfacade.monitor;

import com.ur.view.constants.dev.SafetyMode;

public interface SafetyModeChangeService {
    interface SafetyModeListener {
        void safetyModeChanged(SafetyMode safetyMode);
    }
}
