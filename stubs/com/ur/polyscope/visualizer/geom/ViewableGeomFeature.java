// Stand-in for the host program's camera view of the 3D renderer.
package com.ur.polyscope.visualizer.geom;

public class ViewableGeomFeature {
    private final double[] view;

    /** Element 0 of the view is the zoom. */
    public ViewableGeomFeature(double[] view) {
        this.view = view;
    }

    public double[] getView() {
        return view;
    }

    @Override
    public Object clone() {
        return new ViewableGeomFeature(view.clone());
    }

    public void moveView(double zoom, double x, double y) {
        view[0] += zoom;
        view[1] += x;
        view[2] += y;
    }
}
