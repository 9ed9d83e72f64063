// Stand-in for the host program's titled card border.
package com.ur.swing.g5;

import javax.swing.border.TitledBorder;

public class CardBorder extends TitledBorder {
    public CardBorder(String title) {
        super(title);
    }
}
