// Stand-in for the host program's icon that paints its layers over its base.
package com.ur.util.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class LayeredIcon implements Icon {
    private final Icon base;
    private final Icon[] layers;

    public LayeredIcon(Icon base, Icon[] layers) {
        this.base = base;
        this.layers = layers;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        base.paintIcon(c, g, x, y);
        for (Icon each : layers) {
            each.paintIcon(c, g, x, y);
        }
    }

    @Override
    public int getIconWidth() {
        return base.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return base.getIconHeight();
    }
}
