// Stand-in for the host program's FeaturesLookup.
package com.ur.polyscope.visualizer.viewfacade;

public class FeaturesLookup {
}
