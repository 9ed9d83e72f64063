package com.ur.polyscope.oldinitializerobot;

/**
 * Texts of the initialize-robot screen, read from TextResource.properties. The requires... texts are
 * HTML fragments; their argument is the URL of the info icon.
 */
public interface TextResource {
    String initializeRobotTitle();

    String initializeExplanation();

    String OK();

    String Exit();

    String Robot();

    String warningStayClearOfRobotWhenStarting();

    String errorMountingDoesNotMatchAccelerometerData();

    String startController();

    String restartController();

    String ON();

    String OFF();

    String START();

    String unlockProtectiveStop();

    String goToRecoveryMode();

    String powerOnFirst();

    String theRobotCannotProceedWithNormalOperation();

    String goToInitializationScreen();

    String NotNow();

    String requiresResetOfSafeguard(String infoIconPath);

    String requiresReleaseOfEstop(String infoIconPath);

    String requiresRestartOfSafety(String infoIconPath);

    String requiresThreePositionDeviceToBeHeld(String infoIconPath);

    String requiresRobotInitialization(String infoIconPath);
}
