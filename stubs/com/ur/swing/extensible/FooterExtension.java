// Stand-in for the host program's footer extension.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface FooterExtension {
    JComponent createFooter();
}
