// Stand-in for the host program's layer that decorates a component.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface Layer {
    JComponent decorate(JComponent component);
}
