// Stand-in for the host program's help ids: kept as a client property.
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssigner {
    public void assignHelpId(JComponent component, String helpId) {
        component.putClientProperty("HelpId", helpId);
    }
}
