// Stand-in for the host program's screen switcher: its screens lie in a CardLayout, the ones left lie on a stack.
package com.ur.swing;

import com.ur.swing.card.CardLayoutUtil;

import java.awt.CardLayout;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class FlipManager extends JPanel {
    private final Map<Class<? extends CardPanel>, CardPanel> screens = new HashMap<Class<? extends CardPanel>, CardPanel>();
    private final Deque<CardPanel> cardStack = new ArrayDeque<CardPanel>();
    private final List<CardChangedListener> listeners = new CopyOnWriteArrayList<CardChangedListener>();
    private CardPanel current;

    public FlipManager() {
        super(new CardLayout());
    }

    /** Adds a screen and hands it this flip manager; the first one added is shown. */
    public void addScreen(CardPanel screen) {
        screens.put(screen.getClass(), screen);
        add(screen, screen.getClass().getName());
        screen.setFlipManager(this);
        if (current == null) {
            current = screen;
        }
    }

    public void flipTo(Class<? extends CardPanel> screenClass, Object enterContext) {
        cardStack.push(current);
        show(screens.get(screenClass), enterContext);
    }

    public void navigateBack() {
        show(cardStack.pop(), null);
    }

    private void show(CardPanel screen, Object enterContext) {
        current.exit();
        current = screen;
        CardLayoutUtil.flipToCard(this, screen.getClass().getName());
        screen.enter(enterContext);
        for (CardChangedListener each : listeners) {
            each.cardSelected(screen.getClass());
        }
    }

    public void addCardChangedListener(CardChangedListener listener) {
        listeners.add(listener);
    }

    public FlipManager getSwitchSupport() {
        return this;
    }

    public boolean isCardStackEmpty() {
        return cardStack.isEmpty();
    }
}
