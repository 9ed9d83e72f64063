/*
 * Keeps the screen's presenter first and the host's presenters after it, passes every action to
 * all of them in that order, and gives the flip manager to those that take one.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction;
import com.ur.swing.FlipManager;
import com.ur.swing.card.SetFlipManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The screen's own presenter and the host's presenters, which all take each action.
 */
public class SetOfPresenters {
    /**
     * A LinkedHashSet keeps the insertion order and drops duplicates, so a presenter that is
     * listed twice still gets each action once.
     */
    private final Set<InitializeRobotPresenter> presenters = new LinkedHashSet<InitializeRobotPresenter>();

    public SetOfPresenters(RobotInitializationPresenter presenter, Set<InitializeRobotPresenter> presenters) {
        this.presenters.add(presenter);
        this.presenters.addAll(presenters);
    }

    public void doAction(UserAction action) {
        // Each presenter ignores the actions it does not handle; RobotInitializationPresenter, for
        // example, ignores the recovery jump.
        for (InitializeRobotPresenter each : presenters) {
            each.doAction(action);
        }
    }

    public void setFlipManager(FlipManager flipManager) {
        for (InitializeRobotPresenter each : presenters) {
            if (each instanceof SetFlipManager) {
                ((SetFlipManager) each).setFlipManager(flipManager);
            }
        }
    }
}
