// Stand-in for the host program's card that is entered and exited.
package com.ur.swing.card;

public interface EnterExitCard {
    void enter(Object enterContext);

    Object exit();
}
