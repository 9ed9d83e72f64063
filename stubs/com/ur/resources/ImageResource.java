// Stand-in for the host program's image resources: the look and feel's icons at 16 pixels.
package com.ur.resources;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class ImageResource {
    public static Icon formWarning() {
        return small("OptionPane.warningIcon");
    }

    public static Icon formError() {
        return small("OptionPane.errorIcon");
    }

    public static Icon gtkOk() {
        return small("OptionPane.informationIcon");
    }

    public static Icon gtkCancel() {
        return small("OptionPane.errorIcon");
    }

    private static Icon small(String key) {
        return new ImageIcon(((ImageIcon) UIManager.getIcon(key)).getImage().getScaledInstance(16, 16, Image.SCALE_SMOOTH));
    }
}
