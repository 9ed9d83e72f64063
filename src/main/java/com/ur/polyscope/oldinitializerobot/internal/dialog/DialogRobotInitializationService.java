/*
 * Uses the confirmation flow of its base class and supplies only the last step, which flips the
 * given flip manager to the RobotInitializationPanel card.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.polyscope.oldinitializerobot.RobotInitializationPanel;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.swing.FlipManager;

import gui.tools.DialogCreator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Asks for confirmation in a dialog, then opens the initialize-robot screen.
 */
@Singleton
public class DialogRobotInitializationService extends RobotInitializationServiceBase {

	@Inject
	public DialogRobotInitializationService(DialogCreator dialogCreator, TextResource textResource) {
		super(dialogCreator, textResource);
	}

	@Override
	public void switchToInitializationPanel(FlipManager flipManager) {
		// The card is opened with a null enter context.
		flipManager.flipTo(RobotInitializationPanel.class, null);
	}
}
