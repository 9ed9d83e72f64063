// Stand-in for the host program's receiver of layers.
package com.ur.swing.extensible;

public interface AddLayer {
    void addLayer(Layer layer);
}
