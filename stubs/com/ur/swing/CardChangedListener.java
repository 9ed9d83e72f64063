// Stand-in for the host program's listener of screen changes.
package com.ur.swing;

public interface CardChangedListener {
    void cardSelected(Class<? extends CardPanel> screenClass);
}
