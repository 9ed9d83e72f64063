// Stand-in for the host program's CardLayout helper.
package com.ur.swing.card;

import java.awt.CardLayout;
import java.awt.Container;

public class CardLayoutUtil {
    public static void flipToCard(Container container, String name) {
        ((CardLayout) container.getLayout()).show(container, name);
    }
}
