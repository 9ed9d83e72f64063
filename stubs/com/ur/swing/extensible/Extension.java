// Stand-in for the host program's Extension annotation.
package com.ur.swing.extensible;

public @interface Extension {
    String value();
}
