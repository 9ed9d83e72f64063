// Stand-in for the host program's zoom task of the 3D renderer; it does nothing here.
package com.ur.polyscope.visualizer.camera;

public class UpdateZoomInCanvas implements Runnable {
    public UpdateZoomInCanvas(ViewBehaviorWrapper viewBehaviorWrapper) {
    }

    @Override
    public void run() {
    }
}
