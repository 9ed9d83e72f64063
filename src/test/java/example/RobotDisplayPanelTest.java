/*
 * Checks how the initialization screen drives view3DPanel: its visibility for each robot mode, the
 * flip manager handed to a footer, and the camera zoom settling at the installation's value.
 */
package example;

import com.ur.polyscope.visualizer.camera.UpdateZoomInCanvas;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.swing.FlipManager;
import com.ur.swing.card.SetFlipManager;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RobotDisplayPanelTest extends ExampleTestBase {

    /**
     * Records the flip manager given through SetFlipManager so the test can compare it by
     * identity.
     */
    static class FooterThatTakesTheFlipManager extends JPanel implements SetFlipManager {
        FlipManager flipManager;

        @Override
        public void setFlipManager(FlipManager flipManager) {
            this.flipManager = flipManager;
        }
    }

    @Test
    public void footerIsEnteredAndExitedWithTheScreen() throws Exception {
        InitializeRobotExample example = example(RobotMode.IDLE, SafetyMode.NORMAL);
        assertFalse(example.view3DPanel.isVisible());
        example.initializeRobotAction.forceInitializeRobotNow();
        assertTrue(example.view3DPanel.isVisible());
        // After leaving, a zoom task is still first in the canvas's private task list, and a power
        // off no longer hides the view, unlike the next test where the screen is shown.
        example.delegate.navigateBack();
        List<Runnable> tasks = field(example.view3DPanel.getRobotCanvas3D(), "tasks");
        assertTrue(tasks.get(0) instanceof UpdateZoomInCanvas);
        example.controller.powerOff();
        flush();
        assertTrue(example.view3DPanel.isVisible());

        FooterThatTakesTheFlipManager footer = new FooterThatTakesTheFlipManager();
        example.delegate.setFooter(footer);
        assertSame(example.flipManager, footer.flipManager);
    }

    @Test
    public void showsThePowerOnHintOrTheRobotFollowingTheRobot() throws Exception {
        InitializeRobotExample example = example(RobotMode.POWER_OFF, SafetyMode.NORMAL);
        example.initializeRobotAction.forceInitializeRobotNow();
        assertFalse(example.view3DPanel.isVisible());
        // Powering on shows the view and powering off hides it again, each checked after flush.
        example.controller.powerOn();
        flush();
        assertTrue(example.view3DPanel.isVisible());
        example.controller.powerOff();
        flush();
        assertFalse(example.view3DPanel.isVisible());
    }

    @Test
    public void zoomIsBroughtBackToTheInstallationsZoomFactor() throws Exception {
        InitializeRobotExample example = example(RobotMode.IDLE, SafetyMode.NORMAL);
        example.initializeRobotAction.forceInitializeRobotNow();
        // Polls at most 100 times, 50 ms apart, about five seconds in all, until the zoom is 2.5;
        // the final delta of 0 needs that exact value.
        for (int frame = 0; frame < 100 && zoom(example) != 2.5; frame++) {
            Thread.sleep(50);
        }
        assertEquals(2.5, zoom(example), 0.0);
    }

    /**
     * Fetched anew on each call, so a feature replaced on the canvas is still seen; element 0 of
     * its view is the zoom.
     */
    private static double zoom(InitializeRobotExample example) {
        ViewableGeomFeature feature = example.view3DPanel.getRobotCanvas3D().getViewableGeomFeature();
        return feature.getView()[0];
    }
}
