// Stand-in for the host program's operational mode indicator.
package com.ur.polyscope.viewfacade.safety;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SafetyOperationalModeIndicator {
    public JComponent createIndicator() {
        return new JLabel("Operational mode: manual");
    }
}
