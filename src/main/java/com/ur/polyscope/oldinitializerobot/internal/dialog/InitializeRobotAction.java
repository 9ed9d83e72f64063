/*
 * Provides the footer button that opens the robot initialization screen, and decides what
 * attention message to show on it when the robot is not ready. A provider obtained from the
 * robot-mode recipe supplies the latest RobotMode, and the readiness checks and message choices
 * all read from it. The lamp indicator is subscribed to robot-mode events, safety-mode events and
 * the recipe stream. initializeRobot either removes the button's message or attaches a new one
 * chosen by robot mode and safety-mode category. The button can be rewrapped by layers, so
 * create() should run after every addLayer call to include them.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.lang.react.Recipe;
import com.ur.log.logentry.robotmessage.SafetyModeCategory;
import com.ur.log.logentry.robotmessage.SafetyModes;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.controllerinterface.RobotModeListener;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.RobotInitializationPanel;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.internal.ImageResource;
import com.ur.polyscope.viewfacade.monitor.SafetyModeChangeService;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BindingRegistrationWasClosed;
import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FlipManager;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.ViewContext;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.extensible.AddLayer;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Layer;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;
import com.ur.util.swing.LayeredIcon;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

@Extension("Footer")
@ExtensionPoint("InitializeRobot")
@Singleton
public class InitializeRobotAction extends ShowScreenActionImpl implements MenuExtension, SetFlipManager, RobotInitializationService, AddLayer {

	/**
	 * URL string of the information icon, passed to every TextResource message method so it can
	 * appear in the HTML message.
	 */
	private final String infoIconPath;
	/**
	 * Each get() returns the most recent RobotMode from the recipe, so every check reads current
	 * state.
	 */
	private final Provider<RobotMode> lastRobotMode;
	private final ViewContext context;
	/**
	 * Not final because addLayer replaces it with a decorated component; create() and the message
	 * calls use whatever value it holds at that moment.
	 */
	private JComponent button;
	/**
	 * Handle of the attention message currently attached to the button, kept so it can be removed
	 * before a new one is attached.
	 */
	private BindingRegistrationWasClosed tooltipRegistration;

	/**
	 * Categories in which the robot counts as running: normal and reduced.
	 */
	static final List<SafetyModeCategory> RUNNING_SAFETY_MODE_CATEGORIES = Arrays.asList(SafetyModeCategory.NORMAL, SafetyModeCategory.REDUCED);
	/**
	 * Adds safeguard stop and three-position enabling stop to the running categories, because the
	 * robot is still powered in those states.
	 */
	private static final List<SafetyModeCategory> POWERED_ON_SAFETY_MODE_CATEGORIES = Arrays.asList(SafetyModeCategory.NORMAL, SafetyModeCategory.REDUCED, SafetyModeCategory.SAFEGUARD_STOP, SafetyModeCategory.THREE_POSITION_ENABLING_STOP);

	@Inject
	public InitializeRobotAction(ViewContext context, EventManager eventManager,
	                             @Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe) {
		// Targets the RobotInitializationPanel screen.
		super(RobotInitializationPanel.class, null, true);
		this.context = context;
		lastRobotMode = robotModeRecipe.lastProvider();
		putValue("HelpId", "gui:initialization_screen_led");
		// Starting icon: the gray init image with a red state image layered on top.
		putValue(SMALL_ICON, new LayeredIcon(ImageResource.initGray(), new Icon[]{ImageResource.initStateRed()}));
		putValue("Function", ActionDefinition.Function.APPLICATION_FOOTER);
		putValue("InternalName", "initRobotScreen.HeaderMenu");

		InitializeRobotActionLampIndicator indicator = new InitializeRobotActionLampIndicator(this);

		// The listeners are weak and tied to this action, and one indicator instance serves both
		// event types and the recipe subscription below.
		eventManager.addWeakListener(this, RobotModeListener.class, indicator);
		eventManager.addWeakListener(this, SafetyModeChangeService.SafetyModeListener.class, indicator);
		robotModeRecipe.executeOnUIThread().subscribe(indicator);

		// The button is built from this action, so clicking it performs the action.
		button = context.createWidgetFactory().createButton(this);
		button.setOpaque(false);
		button.setBorder(new EmptyBorder(0, 0, 6, 0));

		infoIconPath = ImageResource.asResource(ImageResource.informationIcon()).toString();
	}

	@Override
	public void setFlipManager(final FlipManager flipManager) {
		// A null manager is ignored, and any earlier one stays in place.
		if (flipManager == null) return;

		super.setFlipManager(flipManager);
		flipManager.addCardChangedListener(new CardChangedListener() {
			public void cardSelected(Class<? extends CardPanel> aClass) {
				// Re-evaluated on every card change: the action is enabled only while no card is
				// stacked on top.
				InitializeRobotAction.this.setEnabled(flipManager.getSwitchSupport().isCardStackEmpty());
			}
		});
	}

	public boolean isRobotRunning() {
		RobotMode robotMode = lastRobotMode.get();
		// Example: robot mode RUNNING with a SAFEGUARD_STOP safety mode gives false here, although
		// isRobotPoweredOn gives true.
		return robotMode.getRobotMode() == com.ur.view.constants.dev.RobotMode.RUNNING && RUNNING_SAFETY_MODE_CATEGORIES.contains(SafetyModes.getSafetyModeCategory(robotMode.getSafetyMode()));
	}

	private boolean isRobotPoweredOn() {
		RobotMode robotMode = lastRobotMode.get();
		return robotMode.getRobotMode() == com.ur.view.constants.dev.RobotMode.RUNNING && POWERED_ON_SAFETY_MODE_CATEGORIES.contains(SafetyModes.getSafetyModeCategory(robotMode.getSafetyMode()));
	}

	public void initializeRobot() {
		initializeRobot(false);
	}

	public void initializeRobot(boolean allowSafeguardStop) {
		// Example: RUNNING in safeguard stop with allowSafeguardStop true removes the message;
		// with false, the robot is not running, so the safeguard-reset message is shown.
		if ((allowSafeguardStop && isRobotPoweredOn()) || isRobotRunning()) {
			DisplayMessageFactory.removeRegistration(button);
		} else {
			showRegularInitializationDialog(getMessage());
		}
	}

	private String getMessage() {
		// A powered-off robot uses a shorter switch with no safeguard or three-position messages,
		// so those categories fall through to the general initialization text.
		if (lastRobotMode.get().getRobotMode() == com.ur.view.constants.dev.RobotMode.POWER_OFF) {
			return getMessageForSafetyModeWhenPoweredOff();
		}

		return getMessageForSafetyMode();
	}

	private String getMessageForSafetyMode() {
		TextResource textResource = context.getTextResource(TextResource.class);
		// Any category without its own case, including NORMAL and REDUCED, falls through to the
		// general initialization text.
		switch (SafetyModes.getSafetyModeCategory(lastRobotMode.get().getSafetyMode())) {
			case SAFEGUARD_STOP:
				return textResource.requiresResetOfSafeguard(infoIconPath);
			case EMERGENCY_STOP:
				return textResource.requiresReleaseOfEstop(infoIconPath);
			case VIOLATION:
			case FAULT:
				return textResource.requiresRestartOfSafety(infoIconPath);
			case THREE_POSITION_ENABLING_STOP:
				return textResource.requiresThreePositionDeviceToBeHeld(infoIconPath);
			default:
				return textResource.requiresRobotInitialization(infoIconPath);
		}
	}

	private String getMessageForSafetyModeWhenPoweredOff() {
		TextResource textResource = context.getTextResource(TextResource.class);
		switch (SafetyModes.getSafetyModeCategory(lastRobotMode.get().getSafetyMode())) {
			case EMERGENCY_STOP:
				return textResource.requiresReleaseOfEstop(infoIconPath);
			case VIOLATION:
			case FAULT:
				return textResource.requiresRestartOfSafety(infoIconPath);
			default:
				return textResource.requiresRobotInitialization(infoIconPath);
		}
	}

	private void showRegularInitializationDialog(String message) {
		// Removes the previous message first, so at most one attention message stays on the
		// button.
		if (tooltipRegistration != null) {
			tooltipRegistration.removeRegistration();
		}
		tooltipRegistration = DisplayMessageFactory.attentionWithoutTimeout(button, HTML.html(message));
	}

	public void forceInitializeRobotNow() {
		// Runs the action directly with a null event, bypassing the message checks in
		// initializeRobot.
		actionPerformed(null);
	}

	public MenuContribution create() {
		// Uses the button as it is now, so layers added later are not included in this
		// contribution.
		return new ComponentMenuContribution(button, "LEFT",
				MenuContribution.Restrictions.NO_RESTRICTION);
	}

	public void addLayer(Layer layer) {
		// Each layer wraps the result of the previous one, so decorations stack in the order they
		// are added.
		button = layer.decorate(button);
	}

}
