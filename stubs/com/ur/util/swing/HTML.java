// Stand-in for the host program's HTML helper.
package com.ur.util.swing;

public class HTML {
    public static String html(String text) {
        return "<html>" + text + "</html>";
    }
}
