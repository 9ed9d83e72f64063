// Stand-in for the host program's header toolbar: one header panel.
package com.ur.swing.g3;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GlassPaneHeaderToolBar {
    public static final JPanel HEADER = new JPanel();

    public static void addToToolBar(JComponent component) {
        HEADER.add(component);
        HEADER.revalidate();
        HEADER.repaint();
    }

    public static void removeFromToolBar(JComponent component) {
        HEADER.remove(component);
        HEADER.revalidate();
        HEADER.repaint();
    }
}
