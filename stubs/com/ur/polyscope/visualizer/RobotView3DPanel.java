// Stand-in for the host program's 3D renderer: a plain panel whose canvas paints the zoom as text.
package com.ur.polyscope.visualizer;

import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

public class RobotView3DPanel extends JPanel {
    private final RobotCanvas3D canvas = new RobotCanvas3D();

    public RobotView3DPanel() {
        super(new BorderLayout());
        add(canvas);
    }

    public void setActive(boolean active) {
        if (active) {
            canvas.frames.start();
        } else {
            canvas.frames.stop();
        }
    }

    public void setDebugName(String debugName) {
        setName(debugName);
    }

    public RobotCanvas3D getRobotCanvas3D() {
        return canvas;
    }

    /** Runs its always-run tasks once a frame while active. */
    public static class RobotCanvas3D extends JComponent {
        private final List<Runnable> tasks = new CopyOnWriteArrayList<Runnable>();
        private ViewableGeomFeature viewableGeomFeature = new ViewableGeomFeature(new double[]{1.0, 0.0, 0.0});
        private final Timer frames = new Timer(40, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (Runnable each : tasks) {
                    each.run();
                }
                repaint();
            }
        });

        public void alwaysRun(Runnable task) {
            tasks.add(task);
        }

        public void clearAlwaysRun() {
            tasks.clear();
        }

        public ViewableGeomFeature getViewableGeomFeature() {
            return viewableGeomFeature;
        }

        public void setViewableGeomFeature(ViewableGeomFeature viewableGeomFeature) {
            this.viewableGeomFeature = viewableGeomFeature;
        }

        @Override
        protected void paintComponent(Graphics g) {
            g.drawString("Robot, zoom " + viewableGeomFeature.getView()[0], 20, 30);
        }
    }
}
