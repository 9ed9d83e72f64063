// Stand-in for the host program's screen that loads installations.
package com.ur.view.installation;

import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.safety.SafetySettingsComparator;
import com.ur.swing.CardPanel;

import gui.installation.RobotInstallationLookupService;

/**
 * Empty card panel: the constructor stores none of its arguments and loads nothing.
 */
public class InstallationLoadingCardPanel extends CardPanel {
    public InstallationLoadingCardPanel(FilePersistence filePersistence, RobotInstallationSite robotInstallationSite,
                                        RobotInstallationLookupService robotInstallationLookupService,
                                        SafetySettingsComparator comparator, InstallationLoadingContext context) {
    }
}
