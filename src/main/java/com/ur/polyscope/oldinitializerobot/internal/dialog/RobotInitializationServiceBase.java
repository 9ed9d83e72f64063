/*
 * Base initialization service that reads the latest RobotState instead of a recipe. When the robot
 * is not running, it shows a confirmation dialog with the robot-mode text, and the dialog's OK
 * button calls the subclass's switchToInitializationPanel. forceInitializeRobotNow calls that
 * method directly. Both paths pass the stored flip manager, so setFlipManager should be called
 * before either one.
 */
package com.ur.polyscope.oldinitializerobot.internal.dialog;

import com.ur.log.logentry.robotmessage.RobotModes;
import com.ur.monitor.RobotState;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.swing.FlipManager;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.OkCancelDialogListener;
import com.ur.view.constants.dev.RobotMode;

import gui.tools.DialogCreator;

import javax.inject.Inject;

abstract class RobotInitializationServiceBase implements SetFlipManager, RobotInitializationService {
    private FlipManager flipManager;
    private final DialogCreator dialogCreator;
    private final TextResource textResource;

    @Inject
    public RobotInitializationServiceBase(DialogCreator dialogCreator, TextResource textResource) {
        this.dialogCreator = dialogCreator;
        this.textResource = textResource;
    }

    @Override
    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    /**
     * Running here depends only on the robot mode; safety mode is not checked.
     */
    public boolean isRobotRunning() {
        RobotState robotState = RobotState.getLatestRobotState();
        return RobotMode.RUNNING.equals(robotState.robotMode);
    }

    public void initializeRobot() {
        if (isRobotRunning()) {
            return;
        }
        RobotState robotState = RobotState.getLatestRobotState();
        // The dialog body is the text for the current robot mode.
        String message = RobotModes.getString(robotState.robotMode);
        showRegularInitializationDialog(message);
    }

    /**
     * The flag is ignored: this service never accepts a safeguard stop as ready.
     */
    public void initializeRobot(boolean allowSafeguardStop) {
        initializeRobot();
    }

    private void showRegularInitializationDialog(String message) {
        String title = textResource.theRobotCannotProceedWithNormalOperation();
        String actionButtonText = textResource.goToInitializationScreen();
        String cancelButtonText = textResource.NotNow();
        ConfirmationMessage confirmationMessage = new ConfirmationMessage(title, message, actionButtonText, cancelButtonText);

        OkCancelDialogListener okCancelDialogListener = new OkCancelDialogListener() {
            public void onOkClicked() {
                // Reads flipManager when OK is clicked, not when the dialog is built, so a manager
                // set while the dialog is open is used.
                switchToInitializationPanel(flipManager);
            }
        };
        dialogCreator.showBadRobotStateConfirmationDialog(confirmationMessage, okCancelDialogListener);
    }

    public void forceInitializeRobotNow() {
        switchToInitializationPanel(flipManager);
    }

    /**
     * Subclasses perform the navigation, and they receive null if setFlipManager was never called.
     */
    public abstract void switchToInitializationPanel(FlipManager flipManager);
}
