// Stand-in for the host program's fonts.
package com.ur.swing;

import java.awt.Font;

public class URFontFactory {
    public enum Style {
        BOLD
    }

    public enum Size {
        MAIN_HEADING_SIZE, VERY_LARGE
    }

    public Font getDefaultFont() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 14);
    }

    public Font getRelativeFont(Style style, Size size) {
        return new Font(Font.SANS_SERIF, Font.BOLD, size == Size.MAIN_HEADING_SIZE ? 26 : 20);
    }
}
