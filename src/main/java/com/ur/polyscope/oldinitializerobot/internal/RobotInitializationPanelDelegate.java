/*
 * The view that the presenter calls with a new PresentationState when it is entered and after each
 * robot-mode change while it stays entered.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

/**
 * The view of RobotInitializationPresenter.
 */
public interface RobotInitializationPanelDelegate {
    void updateState(RobotInitializationPresenter.PresentationState state);

    void modifyForJointsVerification(RobotMode robotMode, SafetyMode safetyEffect);
}
