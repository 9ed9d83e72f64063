// Stand-in for the host program's RobotInstallationSite.
package com.ur.polyscope.installation.services;

public class RobotInstallationSite {
}
