/*
 * Shows, inside the initialization screen, either a power-on prompt or the robot's 3D view, using
 * a two-card layout. The injected presenter gets this panel as its view and receives the enter and
 * exit calls, and set3DViewVisible switches cards. Each set3DViewVisible call also registers a
 * task that runs continuously on the canvas and moves the camera until its zoom matches the
 * installation's desired zoom factor. Those tasks build up until exit() clears the canvas and
 * registers the zoom-update task again.
 */
package com.ur.polyscope.oldinitializerobot.internal.robotview;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotInstallationInit;
import com.ur.polyscope.visualizer.RobotView3DPanel;
import com.ur.polyscope.visualizer.camera.UpdateZoomInCanvas;
import com.ur.polyscope.visualizer.camera.ViewBehaviorWrapper;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.card.CardLayoutUtil;
import com.ur.swing.card.EnterExitCard;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.g5.CardBorder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

@Extension("InitializeRobot")
@Singleton
public class RobotDisplayPanel extends JPanel implements FooterExtension, EnterExitCard {
    /**
     * Card name for the 3D view.
     */
    private static final String ROBOT_VIEW = "3d graphics";
    /**
     * Card name for the power-on message.
     */
    private static final String EXPLANATION = "power_on";

    private final RobotPresenter presenter;
    private RobotView3DPanel view3DPanel;
    private RobotInstallationInit robotInstallationInit;
    private FeaturesLookup featuresLookup;


    @Inject
    public RobotDisplayPanel(final ViewContext context,
                             final RobotPresenter presenter,
                             final RobotView3DPanel view3DPanel,
                             RobotConfigurationProvider robot, FeaturesLookup featuresLookup) {
        this.view3DPanel = view3DPanel;
        this.presenter = presenter;
        this.robotInstallationInit = robot.getRobotInstallationInit();
        this.featuresLookup = featuresLookup;

        // Registers this panel as the presenter's view before the cards exist.
        presenter.setView(this);
        // CardLayout shows the first card added, so the power-on message is visible until
        // set3DViewVisible(true) runs.
        setLayout(new CardLayout());
        setBorder(new CardBorder(context.getTextResource(TextResource.class).Robot()));

        add(getPowerOnMessage(context), EXPLANATION);
        add(getView3DPanel(view3DPanel), ROBOT_VIEW);
    }

    public JComponent createFooter() {
        // Sets the footer placement client property to 1 on this panel and returns the panel
        // itself as the footer.
        putClientProperty("placement", 1);
        return this;
    }

    @Override
    public void enter(Object o) {
        presenter.enter();
    }

    @Override
    public Object exit() {
        // The presenter is told to exit before the canvas tasks are reset.
        presenter.exit();
        // Drops the zoom tasks that set3DViewVisible registers on every call, then registers the
        // constructor's zoom task again.
        view3DPanel.getRobotCanvas3D().clearAlwaysRun();
        view3DPanel.getRobotCanvas3D().alwaysRun(new UpdateZoomInCanvas(new ViewBehaviorWrapper(featuresLookup)));

        // No state is handed back from exit.
        return null;
    }
    


    /**
     * Shows either the 3D view or the power-on message, and keeps the camera
     * zoom at the installation's desired zoom factor.
     * @param visible whether the 3D view is shown
     */
    public void set3DViewVisible(boolean visible) {
        // Rendering is switched on only while the 3D card is shown.
        view3DPanel.setActive(visible);
        CardLayoutUtil.flipToCard(this, (visible) ? ROBOT_VIEW : EXPLANATION);

        view3DPanel.getRobotCanvas3D().alwaysRun(new Runnable() {
            @Override
            public void run() {
                ViewableGeomFeature feature = view3DPanel.getRobotCanvas3D().getViewableGeomFeature();
                Double desiredY = robotInstallationInit.getYFactor();
                Double desiredZoomfactor = robotInstallationInit.getDesiredZoomFactor();
                
                // The first element of the view array is treated as the current zoom factor.
                double actualZoomFactor = feature.getView()[0];
                // Example: actual 1.2 and desired 1.5 give a clone moved by 0.3 on the zoom axis,
                // 0.0 on the second axis and the desired Y factor on the third; once the two
                // match, the task does nothing.
                if ( ! EqualsUtil.equals(actualZoomFactor, desiredZoomfactor)) {
                    // A copy is installed on the canvas and then moved, so the feature previously
                    // read from the canvas is not moved.
                    feature = (ViewableGeomFeature) feature.clone();
                    view3DPanel.getRobotCanvas3D().setViewableGeomFeature(feature);
                    feature.moveView(desiredZoomfactor - actualZoomFactor, 0.0, desiredY);
                }
            }});
    }



    private JPanel getPowerOnMessage(ViewContext context) {
        JPanel result = new JPanel(new BorderLayout());

        // The power-on text is centered both ways in a very large bold font, in a light gray.
        JLabel explanation = new JLabel(context.getTextResource(TextResource.class).powerOnFirst());
        explanation.setFont(context.getFontFactory().getRelativeFont(
            URFontFactory.Style.BOLD,
            URFontFactory.Size.VERY_LARGE));
        explanation.setHorizontalAlignment(SwingConstants.CENTER);
        explanation.setVerticalAlignment(SwingConstants.CENTER);
        explanation.setForeground(new Color(179, 179, 179));
        result.add(explanation, BorderLayout.CENTER);

        return result;
    }

    private RobotView3DPanel getView3DPanel(RobotView3DPanel view3DPanel) {
        // A debug name for the canvas, with no border.
        view3DPanel.setDebugName("Initialize Robot 3D Canvas");
        view3DPanel.setBorder(BorderFactory.createEmptyBorder());
        // Registered at construction and again on exit, separate from the tasks added by set3DViewVisible.
        view3DPanel.getRobotCanvas3D().alwaysRun(new UpdateZoomInCanvas(new ViewBehaviorWrapper(featuresLookup)));
        return view3DPanel;
    }
}
