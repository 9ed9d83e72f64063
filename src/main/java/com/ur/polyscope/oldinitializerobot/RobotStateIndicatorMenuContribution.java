/*
 * A label that shows a lamp icon for the robot mode. It follows the robot-mode recipe on the UI
 * thread, and the icon is chosen in a static method that InitializeRobotActionLampIndicator also
 * uses.
 */
package com.ur.polyscope.oldinitializerobot;

import com.ur.lang.react.Recipe;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.swing.help.HelpIdAssigner;

import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * An LED that shows the robot mode.
 */
public class RobotStateIndicatorMenuContribution extends JLabel {

    public RobotStateIndicatorMenuContribution(Recipe<RobotMode> robotModeRecipe, HelpIdAssigner helpIdAssigner) {
        helpIdAssigner.assignHelpId(this, "gui:initialization_screen_led");
        // setIcon changes a Swing component, so the recipe's values are delivered on the UI
        // thread.
        robotModeRecipe.executeOnUIThread().subscribe(new Consumer<RobotMode>() {
            @Override
            public void accept(RobotMode robotMode) {
                setIcon(getRobotModeIcon(robotMode.getRobotMode()));
            }
        });
    }

    public static Icon getRobotModeIcon(com.ur.view.constants.dev.RobotMode robotMode) {
        // Only the robot mode counts here. RUNNING gives green; NO_CONTROLLER, DISCONNECTED,
        // CONFIRM_SAFETY and POWER_OFF give red; every other mode, such as IDLE or BOOTING, gives
        // yellow.
        switch (robotMode) {
            case RUNNING:
                return ImageResource.initStateGreen();
            case NO_CONTROLLER:
            case DISCONNECTED:
            case CONFIRM_SAFETY:
            case POWER_OFF:
                return ImageResource.initStateRed();
            default:
                return ImageResource.initStateYellow();
        }
    }
}
