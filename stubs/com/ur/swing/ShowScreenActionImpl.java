// Stand-in for the host program's action that shows a screen.
package com.ur.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ShowScreenActionImpl extends AbstractAction {
    private final Class<? extends CardPanel> screenClass;
    private final Object enterContext;
    private FlipManager flipManager;

    /** The last argument is not used here: each screen shown goes on the card stack. */
    public ShowScreenActionImpl(Class<? extends CardPanel> screenClass, Object enterContext, boolean stacked) {
        this.screenClass = screenClass;
        this.enterContext = enterContext;
    }

    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        flipManager.flipTo(screenClass, enterContext);
    }
}
