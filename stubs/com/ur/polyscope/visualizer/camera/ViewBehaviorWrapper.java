// Stand-in for the host program's camera behaviour of the 3D renderer.
package com.ur.polyscope.visualizer.camera;

import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;

public class ViewBehaviorWrapper {
    public ViewBehaviorWrapper(FeaturesLookup featuresLookup) {
    }
}
