package com.ur.polyscope.oldinitializerobot;

/**
 * Takes the actions of the initialize-robot screen's buttons. The host hands in a set of these
 * beside the screen's own presenter.
 */
public interface InitializeRobotPresenter {
    enum UserAction {
        NO_ACTION,
        ACTION_START_CONTROLLER,
        ACTION_RESTART_CONTROLLER,
        ACTION_POWER_ON,
        ACTION_POWER_OFF,
        ACTION_START,
        ACTION_UNLOCK_PROTECTIVE_STOP,
        ACTION_JUMP_TO_RECOVERY_TAB
    }

    void doAction(UserAction action);
}
