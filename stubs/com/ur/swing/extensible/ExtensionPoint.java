// Stand-in for the host program's ExtensionPoint annotation.
package com.ur.swing.extensible;

public @interface ExtensionPoint {
    String value();
}
