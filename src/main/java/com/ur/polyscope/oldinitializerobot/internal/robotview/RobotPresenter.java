/*
 * Follows the robot-mode recipe on the UI thread and, while entered, tells its RobotDisplayPanel
 * whether the 3D view is visible. It calls the view only when the powered flag changes, and enter
 * always resends from the recipe's last value, so setView must come first.
 */
package com.ur.polyscope.oldinitializerobot.internal.robotview;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter;

import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Shows the 3D view of RobotDisplayPanel while the robot is powered, and the power-on hint
 * otherwise.
 */
@Singleton
public class RobotPresenter {
    private final Provider<RobotMode> lastRobotMode;
    private RobotDisplayPanel view;
    private boolean entered;
    private boolean powered;

    @Inject
    public RobotPresenter(@Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe) {
        lastRobotMode = robotModeRecipe.lastProvider();
        robotModeRecipe.executeOnUIThread().subscribe(new Consumer<RobotMode>() {
            @Override
            public void accept(RobotMode robotMode) {
                // Comparing against the cached flag skips repeated calls; going from POWER_ON to
                // IDLE, both powered, makes no call.
                if (entered && isPowered(robotMode) != powered) {
                    show(robotMode);
                }
            }
        });
    }

    public void setView(RobotDisplayPanel view) {
        this.view = view;
    }

    public void enter() {
        entered = true;
        show(lastRobotMode.get());
    }

    public void exit() {
        entered = false;
    }

    private void show(RobotMode robotMode) {
        // The cache is updated on every show, including the forced one from enter.
        powered = isPowered(robotMode);
        view.set3DViewVisible(powered);
    }

    private static boolean isPowered(RobotMode robotMode) {
        return RobotInitializationPresenter.POWERED_ROBOT_MODES.contains(robotMode.getRobotMode());
    }
}
