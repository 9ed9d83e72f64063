// Stand-in for the host program's screen panel.
package com.ur.swing;

import com.ur.swing.card.EnterExitCard;
import com.ur.swing.card.SetFlipManager;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class CardPanel extends JPanel implements SetFlipManager, EnterExitCard {
    protected FlipManager flipManager;

    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    /** Enters the EnterExitCard components inside this panel; each of them passes on in turn. */
    @Override
    public void enter(Object enterContext) {
        for (EnterExitCard each : cardsIn(this)) {
            each.enter(enterContext);
        }
    }

    @Override
    public Object exit() {
        for (EnterExitCard each : cardsIn(this)) {
            each.exit();
        }
        return null;
    }

    public void navigateBack() {
        flipManager.navigateBack();
    }

    private static List<EnterExitCard> cardsIn(Container container) {
        List<EnterExitCard> cards = new ArrayList<EnterExitCard>();
        for (Component each : container.getComponents()) {
            if (each instanceof EnterExitCard) {
                cards.add((EnterExitCard) each);
            } else if (each instanceof Container) {
                cards.addAll(cardsIn((Container) each));
            }
        }
        return cards;
    }
}
