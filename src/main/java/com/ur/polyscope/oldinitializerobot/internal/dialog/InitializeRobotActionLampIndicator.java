/*
 * Keeps the last robot mode and safety mode, which arrive by three paths: robot-mode changes,
 * safety-mode changes, or both together from a recipe value. After each one it rebuilds the
 * action's small icon. The initial NO_CONTROLLER and NORMAL values fill in whichever field the
 * first single-field update leaves out; for example, a first safetyModeChanged still gives red.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.polyscope.controllerinterface.RobotModeListener;
import com.ur.polyscope.oldinitializerobot.RobotStateIndicatorMenuContribution;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.util.swing.LayeredIcon;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Sets the footer action's icon to a lamp that follows the robot: green when running, yellow when
 * powered, red otherwise.
 */
public class InitializeRobotActionLampIndicator implements RobotModeListener, SafetyModeChangeService.SafetyModeListener, Consumer<com.ur.monitor.model.RobotMode> {
	private final InitializeRobotAction action;
	private RobotMode robotMode = RobotMode.NO_CONTROLLER;
	private SafetyMode safetyMode = SafetyMode.NORMAL;

	public InitializeRobotActionLampIndicator(InitializeRobotAction action) {
		this.action = action;
	}

	@Override
	public void robotModeChanged(RobotMode robotMode) {
		this.robotMode = robotMode;
		update();
	}

	@Override
	public void safetyModeChanged(SafetyMode safetyMode) {
		this.safetyMode = safetyMode;
		update();
	}

	@Override
	public void accept(com.ur.monitor.model.RobotMode robotMode) {
		this.robotMode = robotMode.getRobotMode();
		this.safetyMode = robotMode.getSafetyMode();
		update();
	}

	private void update() {
		SafetyModeCategory category = SafetyModes.getSafetyModeCategory(safetyMode);
		// Only the categories in this set count as truly running. In the tests, RUNNING under
		// PROTECTIVE_STOP gives yellow, not green.
		boolean running = InitializeRobotAction.RUNNING_SAFETY_MODE_CATEGORIES.contains(category);
		// Running in any other category shows as powered.
		Icon lamp = robotMode == RobotMode.RUNNING && !running ? ImageResource.initStateYellow() : RobotStateIndicatorMenuContribution.getRobotModeIcon(robotMode);
		// The lamp is layered over the gray base, and a new LayeredIcon is built on every update.
		action.putValue(Action.SMALL_ICON, new LayeredIcon(ImageResource.initGray(), new Icon[]{lamp}));
	}
}
