/*
 * A singleton card whose only child is the delegate; it passes each flip manager it receives to
 * that delegate, so the delegate can flip to other cards.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.polyscope.oldinitializerobot.internal.G3RobotInitializationPanelDelegate;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The initialize-robot screen that the footer action opens; it shows the delegate.
 */
@Singleton
public class RobotInitializationPanel extends CardPanel {
    private final G3RobotInitializationPanelDelegate delegate;

    @Inject
    public RobotInitializationPanel(G3RobotInitializationPanelDelegate delegate) {
        this.delegate = delegate;
        add(delegate);
    }

    @Override
    public void setFlipManager(FlipManager flipManager) {
        // The super call comes first, so the card itself is set before the delegate.
        super.setFlipManager(flipManager);
        delegate.setFlipManager(flipManager);
    }
}
