/*
 * Loads five icons once, from PNG files beside this class, when the class is initialized, and
 * records the URL of each one so that asResource can return it, for example to build an HTML img
 * tag.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The icons of the initialize-robot screen and its footer button.
 */
public class ImageResource {
    /**
     * This map must be declared before the icon fields: static initializers run in textual order
     * and load writes to it, so declared later it would still be null.
     */
    private static final Map<Icon, URL> RESOURCES = new HashMap<Icon, URL>();
    private static final Icon INIT_GRAY = load("init_gray.png");
    private static final Icon INIT_STATE_RED = load("init_state_red.png");
    private static final Icon INIT_STATE_YELLOW = load("init_state_yellow.png");
    private static final Icon INIT_STATE_GREEN = load("init_state_green.png");
    private static final Icon INFORMATION_ICON = load("information.png");

    private static Icon load(String name) {
        URL resource = ImageResource.class.getResource(name);
        Icon icon = new ImageIcon(resource);
        RESOURCES.put(icon, resource);
        return icon;
    }

    public static Icon initGray() {
        return INIT_GRAY;
    }

    public static Icon initStateRed() {
        return INIT_STATE_RED;
    }

    public static Icon initStateYellow() {
        return INIT_STATE_YELLOW;
    }

    public static Icon initStateGreen() {
        return INIT_STATE_GREEN;
    }

    public static Icon informationIcon() {
        return INFORMATION_ICON;
    }

    /** The resource that the icon was loaded from. */
    public static URL asResource(Icon icon) {
        // Looks the icon up by the object the getters return; an icon that was not loaded here
        // gives null.
        return RESOURCES.get(icon);
    }
}
