// Stand-in for the host program's action definitions.
package com.ur.swing;

public interface ActionDefinition {
    enum Function {
        APPLICATION_FOOTER
    }
}
