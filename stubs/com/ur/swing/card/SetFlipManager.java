// Stand-in for the host program's receiver of the flip manager.
package com.ur.swing.card;

import com.ur.swing.FlipManager;

public interface SetFlipManager {
    void setFlipManager(FlipManager flipManager);
}
