// Stand-in for the host program's ComponentView.
package com.ur.swing;

public interface ComponentView {
}
