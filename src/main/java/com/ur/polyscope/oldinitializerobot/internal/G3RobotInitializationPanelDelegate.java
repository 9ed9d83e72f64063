/*
 * Builds and runs the robot start-up screen: a fixed 800x600 Swing panel that stacks, top to
 * bottom, a title, an explanation, a robot state row, on/off buttons, a warning line, a footer
 * slot and an OK/Exit button. The presenter pushes PresentationState objects into updateState,
 * which applies them to the widgets on the Swing thread. Button clicks go back out through the
 * SetOfPresenters wrapper. enter and exit bracket the time the screen is shown: enter vetoes
 * robot-mode change messages, enters the presenter and the card footer, and puts the operational
 * mode indicator on the header toolbar; exit exits them, clears and cancels the veto, and takes
 * the indicator off again. A flip manager given to setFlipManager is passed on to the presenters,
 * to footers queued before one existed, and to the card footer.
 */
package com.ur.polyscope.oldinitializerobot.internal;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;
import com.ur.polyscope.filemanager.FilePersistence;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter;
import com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction;
import com.ur.polyscope.oldinitializerobot.RobotStateIndicatorMenuContribution;
import com.ur.polyscope.oldinitializerobot.TextResource;
import com.ur.polyscope.oldinitializerobot.internal.RobotInitializationPresenter.PresentationStateMessage;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.polyscope.viewfacade.safety.SafetyOperationalModeIndicator;
import com.ur.polyscope.viewfacade.safety.SafetySettingsComparator;
import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ComponentView;
import com.ur.swing.FlipManager;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.card.SetFlipManager;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.g3.GlassPaneHeaderToolBar;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.installation.InstallationLoadingCardPanel;

import gui.installation.RobotInstallationLookupService;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_JUMP_TO_RECOVERY_TAB;
import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_POWER_OFF;
import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_POWER_ON;
import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_RESTART_CONTROLLER;
import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_START;
import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_START_CONTROLLER;
import static com.ur.polyscope.oldinitializerobot.InitializeRobotPresenter.UserAction.ACTION_UNLOCK_PROTECTIVE_STOP;

/**
 * Injected as a singleton. Widgets are built once in the constructor and then only updated.
 */
@Singleton
@ExtensionPoint("InitializeRobot")
public class G3RobotInitializationPanelDelegate extends InstallationLoadingCardPanel implements RobotInitializationPanelDelegate, ComponentView {

    /**
     * Localized texts, resolved once in the constructor from TEXT. The getters read them while
     * building widgets, so they must be set before initGUI runs.
     */
    private final String TITLE_STRING;
    private final String EXPLANATION_STRING;
    private final String OK_BUTTON_STRING;
    private final String EXIT_BUTTON_STRING;
    private final String ROBOT_LABEL_STRING;
    private final String WARNING_LABEL_STRING;
    private final String ERROR_LABEL_STRING;

    /**
     * Static map from user action to button text, filled by the constructor. Each construction
     * overwrites the same entries. updateState looks the on-button text up here, so an action with
     * no entry, such as NO_ACTION, gives a null lookup.
     */
    private final static Map<InitializeRobotPresenter.UserAction, String> ACTION_STRINGS = new EnumMap<InitializeRobotPresenter.UserAction, String>(InitializeRobotPresenter.UserAction.class);

    /**
     * Text source obtained from the ViewContext. Every string field and every ACTION_STRINGS value
     * comes from it.
     */
    private final TextResource TEXT;
    private final static Icon WARNING_LABEL_ICON = ImageResource.formWarning();
    private final static Icon ERROR_LABEL_ICON = ImageResource.formError();
    private final static Icon OK_BUTTON_ICON = ImageResource.gtkOk();
    private final static Icon EXIT_BUTTON_ICON = ImageResource.gtkCancel();

    // Main panel:
    private final static Dimension EXPLANATION_SIZE = new Dimension(800, 38);
    /**
     * Used as minimum, maximum and preferred size at once, so the whole panel neither grows nor
     * shrinks with its container.
     */
    private final static Dimension MAIN_PANEL_SIZE = new Dimension(800, 600);

    // Sub panels:
    private final static Dimension DEFAULT_PANEL_SIZE = new Dimension(700, 50);
    /**
     * The on/off row is 10 px taller than the other rows. After the 8 px top and bottom border it
     * leaves 44 px for its 40 px high buttons.
     */
    private final static Dimension ON_OFF_PANEL_SIZE = new Dimension(700, 60);
    private final static Dimension OK_OR_EXIT_PANEL_SIZE = new Dimension(780, 50);

    // Components:
    private final static Dimension ROBOT_LABEL_SIZE = new Dimension(188, 15);
    private final static Dimension LED_LABEL_SIZE = new Dimension(35, 35);
    private final static Dimension ROBOT_STATE_LABEL_SIZE = new Dimension(400, 24);
    private final static Dimension WARNING_LABEL_SIZE = new Dimension(700, 25);
    /**
     * With a 700 px wide row, the 450 px on button and the 230 px off button take 680 px. That
     * leaves 20 px for the glue between them.
     */
    private final static Dimension ON_BUTTON_SIZE = new Dimension(450, 40);
    private final static Dimension OFF_BUTTON_SIZE = new Dimension(230, 40);
    private final static Dimension OK_OR_EXIT_BUTTON_SIZE = new Dimension(230, 40);
    /**
     * Pixel gap between icon and text, shared by the on, off and OK/Exit buttons.
     */
    private final static int DEFAULT_ICON_TEXT_GAP = 17;

    /**
     * Adds 20 px of padding left and right, so the 800 px wide explanation label keeps 760 px for
     * its text.
     */
    private final static Border EXPLANATION_BORDER = new EmptyBorder(0, 20, 0, 20);
    /**
     * Adds 8 px above and below, used by the state row and the on/off row.
     */
    private final static Border DEFAULT_SUBPANEL_BORDER = new EmptyBorder(8, 0, 8, 0);

    /**
     * Created once by the safety indicator factory in the constructor. enter adds it to the header
     * toolbar and exit removes it.
     */
    private final JComponent operationalModeIndicator;

    /**
     * Fonts derived from the ViewContext font factory. Value labels and large buttons share the
     * same bold, very large style.
     */
    private final Font /*big*/TITLE_FONT;
    private final Font EXPLANATION_FONT;
    private final Font DESCRIPTION_LABEL_FONT;
    private final Font VALUE_LABEL_FONT;
    private final Font LARGE_BUTTON_FONT;

    private final RobotInitializationPresenter presenter;
    /**
     * Footers handed to setFooter before any flip manager existed. setFlipManager replays the
     * manager to them. Entries are never removed, so every later setFlipManager call reaches them
     * again.
     */
    private final ArrayList<SetFlipManager> setFlipManagers = new ArrayList<SetFlipManager>();
    /**
     * Wraps the main presenter together with the injected presenter set. Both power buttons send
     * their actions through it, and it also receives the flip manager.
     */
    private final SetOfPresenters presenters;
    /**
     * The action the on button runs when clicked. updateState replaces it on every state. Until
     * the first state arrives, a click passes NO_ACTION.
     */
    private UserAction currentOnButtonAction = UserAction.NO_ACTION;
    /**
     * Built lazily by the getters during initGUI. updateState uses warningLabel and okOrExitButton
     * directly, so it relies on initGUI having created them.
     */
    private JLabel titleLabel;
    private JLabel explanationLabel;
    private JPanel statePanel;
    private JLabel robotLabel;
    private JLabel ledLabel;
    private JLabel robotStateLabel;
    private JPanel warningPanel;
    private JLabel warningLabel;
    private JPanel onOffButtonPanel;
    private JButton onButton;
    private Component onOffHorizontalGlue;
    private JButton offButton;
    private Component verticalGlue1;
    private JPanel okOrExitPanel;
    private JButton okOrExitButton;
    private JPanel footerPanel;
    /**
     * Set only when the footer is a CardPanel. Stays null otherwise, which is why enter, exit and
     * setFlipManager check it first.
     */
    private CardPanel cardPanelFooter;
    private final HelpIdAssigner helpIdAssigner;

    /**
     * Robot mode source handed to the LED indicator label when that label is built.
     */
    private Recipe<RobotMode> robotModeRecipe;

    @Override
    public void setFlipManager(FlipManager flipManager) {
        // The inherited flipManager field is what setFooter checks to decide whether a footer must
        // be queued.
        super.setFlipManager(flipManager);
        presenters.setFlipManager(flipManager);

        // Reaches footers that were added before any flip manager was known.
        for (SetFlipManager each : setFlipManagers) {
            each.setFlipManager(flipManager);
        }


        // Null when no footer was a CardPanel.
        if (this.cardPanelFooter != null) {
            this.cardPanelFooter.setFlipManager(flipManager);
        }
    }

    @Override
    public void enter(Object enterContext) {
        super.enter(enterContext);
        // Blocks robot-mode change messages while the screen is shown. exit clears this state and
        // cancels the veto under the same class key.
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
            @Override
            public void notify(VetoListener listener) {
                listener.veto(G3RobotInitializationPanelDelegate.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });

        // The presenter is entered after the veto, so any state it produces on entry is shown
        // without robot-mode change messages competing.
        presenter.enter(enterContext);
        if (cardPanelFooter != null)
            cardPanelFooter.enter(enterContext);
        // The indicator is added last and removed last in exit, so it appears only while the
        // screen is active.
        GlassPaneHeaderToolBar.addToToolBar(operationalModeIndicator);
    }

    @Override
    public Object exit() {
        super.exit();

        // The presenter and the card footer are exited before the veto is lifted. Their shutdown
        // therefore still runs under the veto.
        presenter.exit();
        if (cardPanelFooter != null)
            cardPanelFooter.exit();
        EventNotificationService.notify(VetoListener.class, new NotificationStrategy<VetoListener>() {
            @Override
            public void notify(VetoListener listener) {
                listener.clearState(VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
                listener.cancelVeto(G3RobotInitializationPanelDelegate.class, VetoListener.VetoType.ROBOTMODE_CHANGE_MESSAGES);
            }
        });
        GlassPaneHeaderToolBar.removeFromToolBar(operationalModeIndicator);
        // No exit context is handed back to the caller.
        return null;
    }

    @Override
    public void updateState(final RobotInitializationPresenter.PresentationState state) {
        // Callers may run on any thread. The work is deferred to the Swing thread, and the final
        // state parameter is captured by the runnable.
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                getRobotStateLabel().setText(state.getRobotStateString());
                // For example, a state whose on action is ACTION_START labels the button with
                // TEXT.START(). It also stores ACTION_START below, so the next click calls
                // presenters.doAction(ACTION_START).
                getOnButton().setText(ACTION_STRINGS.get(state.getOnAction()));
                getOnButton().setEnabled(state.isEnabled(state.getOnAction()));
                currentOnButtonAction = state.getOnAction();
                // The off button always means power off. Only its enabled flag follows the state.
                getOffButton().setEnabled(state.isEnabled(UserAction.ACTION_POWER_OFF));

                // The message selects exactly one look for the warning row: the error icon and
                // text, the warning icon and text, or neither. Because the row has a fixed 25 px
                // height, a cleared label leaves a blank strip rather than collapsing the layout.
                if (state.getMessage() == PresentationStateMessage.MOUNTING_ERROR) {
                    warningLabel.setIcon(ERROR_LABEL_ICON);
                    warningLabel.setText(ERROR_LABEL_STRING);
                } else if (state.getMessage() == PresentationStateMessage.RELEASE_BRAKES_WARNING) {
                    warningLabel.setIcon(WARNING_LABEL_ICON);
                    warningLabel.setText(WARNING_LABEL_STRING);
                } else {
                    warningLabel.setIcon(null);
                    warningLabel.setText("");
                }

                // Keep button text (OK or EXIT) in sync with initialized
                if (state.isInitialized()) {
                    okOrExitButton.setText(OK_BUTTON_STRING);
                    okOrExitButton.setIcon(OK_BUTTON_ICON);
                } else {
                    // Both states of this button call navigateBack when clicked. Only the text and
                    // icon differ.
                    okOrExitButton.setText(EXIT_BUTTON_STRING);
                    okOrExitButton.setIcon(EXIT_BUTTON_ICON);
                }
            }
        });
    }

    /**
     * Does nothing here. The robot mode and safety effect passed in are ignored.
     */
    @Override
    public void modifyForJointsVerification(com.ur.view.constants.dev.RobotMode robotMode, SafetyMode safetyEffect) {

    }

    @Override
    public void setNextFocusableComponent(Component aComponent) {
        super.setNextFocusableComponent(aComponent);
    }

    public void setHeader(JComponent header) {
        // Not used
    }

    /**
     * footerPanel is created in initGUI, which runs in the constructor, so it exists before any
     * caller can reach this method.
     */
    public void setFooter(JComponent footer) {
        footerPanel.add(footer, BorderLayout.CENTER);

        // Only the most recent CardPanel footer is kept for the enter, exit and flip manager
        // forwarding.
        if (footer instanceof CardPanel) {
            this.cardPanelFooter = (CardPanel) footer;
        }

        if (footer instanceof SetFlipManager) {
            // With no flip manager yet, the footer is queued and gets one when setFlipManager is
            // called. Otherwise it gets the current manager at once.
            if (flipManager == null) {
                setFlipManagers.add((SetFlipManager) footer);
            } else {
                ((SetFlipManager) footer).setFlipManager(flipManager);
            }
        }
    }

    @Inject
    public G3RobotInitializationPanelDelegate(FilePersistence fileLoader,
                                              RobotInstallationSite robotInstallationSite,
                                              RobotInstallationLookupService robotInstallationService,
                                              RobotInitializationPresenter presenter,
                                              Set<InitializeRobotPresenter> presenters,
                                              ViewContext viewContext,
                                              SafetyOperationalModeIndicator safetyOperationalModeIndicator,
                                              SafetySettingsComparator comparator,
                                              HelpIdAssigner helpIdAssigner,
                                              @Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe,
                                              InstallationLoadingContext initializationContext) {

        // The superclass receives the installation loading services. This class keeps only the
        // presenter, help assigner and robot mode source.
        super(fileLoader, robotInstallationSite, robotInstallationService, comparator, initializationContext);
        this.presenter = presenter;
        this.helpIdAssigner = helpIdAssigner;
        this.robotModeRecipe = robotModeRecipe;
        // Everything wired here must exist before initGUI. The button listeners and the LED label
        // read presenters and robotModeRecipe.
        this.presenters = new SetOfPresenters(presenter, presenters);
        // Registers this panel as the presenter's view before the widgets are built. Updates go
        // through invokeLater, but updateState also reads fields that only initGUI fills.
        presenter.setView(this);

        this.operationalModeIndicator = safetyOperationalModeIndicator.createIndicator();

        // TEXT must be assigned before any string below is read from it.
        this.TEXT = viewContext.getTextResource(TextResource.class);

        URFontFactory fontFactory = viewContext.getFontFactory();

        TITLE_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MAIN_HEADING_SIZE);
        EXPLANATION_FONT = fontFactory.getDefaultFont();
        DESCRIPTION_LABEL_FONT = fontFactory.getDefaultFont();
        VALUE_LABEL_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE);
        LARGE_BUTTON_FONT = fontFactory.getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.VERY_LARGE);

        TITLE_STRING = TEXT.initializeRobotTitle();
        EXPLANATION_STRING = HTML.html(TEXT.initializeExplanation());
        OK_BUTTON_STRING = TEXT.OK();
        EXIT_BUTTON_STRING = TEXT.Exit();
        ROBOT_LABEL_STRING = TEXT.Robot();
        WARNING_LABEL_STRING = TEXT.warningStayClearOfRobotWhenStarting();
        ERROR_LABEL_STRING = TEXT.errorMountingDoesNotMatchAccelerometerData();

        // Filled before initGUI, because getOnButton and getOffButton take their first labels from
        // this map.
        ACTION_STRINGS.put(ACTION_START_CONTROLLER, TEXT.startController());
        ACTION_STRINGS.put(ACTION_RESTART_CONTROLLER, TEXT.restartController());
        ACTION_STRINGS.put(ACTION_POWER_ON, TEXT.ON());
        ACTION_STRINGS.put(ACTION_POWER_OFF, TEXT.OFF());
        ACTION_STRINGS.put(ACTION_START, TEXT.START());
        ACTION_STRINGS.put(ACTION_UNLOCK_PROTECTIVE_STOP, TEXT.unlockProtectiveStop());
        ACTION_STRINGS.put(ACTION_JUMP_TO_RECOVERY_TAB, TEXT.goToRecoveryMode());

        // initHelpIds must follow initGUI. It assigns help ids to label and button fields that are
        // still null until initGUI builds them.
        initGUI();
        initHelpIds();
    }

    protected void initGUI() {
        this.setName("RobotInitializationPanel");
        this.setMinimumSize(MAIN_PANEL_SIZE);
        this.setMaximumSize(MAIN_PANEL_SIZE);
        this.setPreferredSize(MAIN_PANEL_SIZE);

        // A page-axis BoxLayout stacks the children top to bottom in the order they are added
        // below.
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        this.add(getTitleLabel());

        this.add(getExplanationLabel());
        this.add(getStatePanel());

        this.add(getOnOffButtonPanel());
        this.add(getWarningPanel());
        // The glue absorbs spare vertical space, pushing the footer and the OK/Exit row toward the
        // bottom of the 600 px panel.
        this.add(getVerticalGlue1());

        // The footer holder is created inline rather than by a lazy getter. setFooter later adds
        // the real footer into its centre.
        this.add(footerPanel = new JPanel(new BorderLayout()));
        this.add(getOkOrExitPanel());
    }

    protected void initHelpIds() {
        this.helpIdAssigner.assignHelpId(titleLabel, "gui:initialization_screen_explained");
        this.helpIdAssigner.assignHelpId(robotStateLabel, "gui:initialization_screen_led");
        this.helpIdAssigner.assignHelpId(onButton, "gui:initialization_screen_init_button");
        // The on and off buttons share one help id.
        this.helpIdAssigner.assignHelpId(offButton, "gui:initialization_screen_init_button");
    }

    /**
     * Every widget getter follows the same lazy pattern: build and configure on the first call,
     * then return the same instance.
     */
    private JLabel getTitleLabel() {
        if (titleLabel == null) {
            titleLabel = new JLabel(TITLE_STRING);
            titleLabel.setBorder(new EmptyBorder(10, 0, 0, 0));
            titleLabel.setFont(TITLE_FONT);
            titleLabel.setAlignmentX(CENTER_ALIGNMENT);
        }
        return titleLabel;
    }

    private JLabel getExplanationLabel() {
        if (explanationLabel == null) {
            explanationLabel = new JLabel(EXPLANATION_STRING);
            explanationLabel.setBorder(EXPLANATION_BORDER);
            explanationLabel.setFont(EXPLANATION_FONT);
            explanationLabel.setAlignmentX(CENTER_ALIGNMENT);
            explanationLabel.setPreferredSize(EXPLANATION_SIZE);
            explanationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return explanationLabel;
    }

    private JPanel getStatePanel() {
        if (statePanel == null) {
            statePanel = new JPanel();
            statePanel.setMinimumSize(DEFAULT_PANEL_SIZE);
            statePanel.setMaximumSize(DEFAULT_PANEL_SIZE);
            statePanel.setPreferredSize(DEFAULT_PANEL_SIZE);
            statePanel.setBorder(DEFAULT_SUBPANEL_BORDER);
            // FlowLayout with no gaps places the robot label (188 px), the LED (35 px) and the
            // state label (400 px) side by side. That fills 623 of the 700 px row from the left.
            statePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            statePanel.add(getRobotLabel());
            statePanel.add(getLedLabel());
            statePanel.add(getRobotStateLabel());
        }
        return statePanel;
    }

    private JLabel getRobotLabel() {
        if (robotLabel == null) {
            robotLabel = new JLabel(ROBOT_LABEL_STRING);
            robotLabel.setAlignmentX(CENTER_ALIGNMENT);
            robotLabel.setMinimumSize(ROBOT_LABEL_SIZE);
            robotLabel.setMaximumSize(ROBOT_LABEL_SIZE);
            robotLabel.setPreferredSize(ROBOT_LABEL_SIZE);
            robotLabel.setFont(DESCRIPTION_LABEL_FONT);
        }
        return robotLabel;
    }

    private JLabel getLedLabel() {
        if (ledLabel == null) {
            // The LED is a RobotStateIndicatorMenuContribution driven by robotModeRecipe. It is
            // shrunk to a 35x35 icon with no text gap.
            ledLabel = new RobotStateIndicatorMenuContribution(robotModeRecipe, helpIdAssigner);
            ledLabel.setIconTextGap(0);
            ledLabel.setMinimumSize(LED_LABEL_SIZE);
            ledLabel.setMaximumSize(LED_LABEL_SIZE);
            ledLabel.setPreferredSize(LED_LABEL_SIZE);
        }
        return ledLabel;
    }

    private JLabel getRobotStateLabel() {
        if (robotStateLabel == null) {
            // Starts empty. updateState writes the robot state text into it.
            robotStateLabel = new JLabel("");
            robotStateLabel.setMinimumSize(ROBOT_STATE_LABEL_SIZE);
            robotStateLabel.setMaximumSize(ROBOT_STATE_LABEL_SIZE);
            robotStateLabel.setPreferredSize(ROBOT_STATE_LABEL_SIZE);
            robotStateLabel.setFont(VALUE_LABEL_FONT);
            robotStateLabel.setName("status.RobotInitializationPanel");
        }
        return robotStateLabel;
    }

    private JPanel getWarningPanel() {
        if (warningPanel == null) {
            warningPanel = new JPanel();
            warningPanel.setMinimumSize(WARNING_LABEL_SIZE);
            warningPanel.setMaximumSize(WARNING_LABEL_SIZE);
            warningPanel.setPreferredSize(WARNING_LABEL_SIZE);
            // The cast relies on a plain JPanel having FlowLayout as its default layout.
            FlowLayout fl_warningPanel = (FlowLayout) warningPanel.getLayout();
            fl_warningPanel.setVgap(0);
            fl_warningPanel.setHgap(0);
            fl_warningPanel.setAlignment(FlowLayout.LEFT);
            warningPanel.add(getWarningLabel());
        }
        return warningPanel;
    }

    private JLabel getWarningLabel() {
        if (warningLabel == null) {
            // Shows the warning text and icon until the first updateState replaces or clears them.
            warningLabel = new JLabel(WARNING_LABEL_STRING);
            warningLabel.setAlignmentX(CENTER_ALIGNMENT);
            warningLabel.setIcon(WARNING_LABEL_ICON);
            warningLabel.setBorder(new EmptyBorder(5, 10, 5, 10));
            warningLabel.setMaximumSize(WARNING_LABEL_SIZE);
            warningLabel.setHorizontalAlignment(SwingConstants.LEFT);
        }
        return warningLabel;
    }

    private JPanel getOnOffButtonPanel() {
        if (onOffButtonPanel == null) {
            onOffButtonPanel = new JPanel();
            onOffButtonPanel.setMinimumSize(ON_OFF_PANEL_SIZE);
            onOffButtonPanel.setMaximumSize(ON_OFF_PANEL_SIZE);
            onOffButtonPanel.setPreferredSize(ON_OFF_PANEL_SIZE);
            onOffButtonPanel.setBorder(DEFAULT_SUBPANEL_BORDER);
            // An X-axis BoxLayout with glue between the buttons keeps the on button at the left
            // edge and the off button at the right edge.
            onOffButtonPanel.setLayout(new BoxLayout(onOffButtonPanel, BoxLayout.X_AXIS));
            onOffButtonPanel.add(getOnButton());
            onOffButtonPanel.add(getOnOffHorizontalGlue());
            onOffButtonPanel.add(getOffButton());
        }
        return onOffButtonPanel;
    }

    private JButton getOnButton() {
        if (onButton == null) {
            // Initially labelled with the power-on text. Later labels come from updateState.
            onButton = new JButton(ACTION_STRINGS.get(InitializeRobotPresenter.UserAction.ACTION_POWER_ON));
            onButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Runs whatever action the last state assigned, not a fixed power-on.
                    presenters.doAction(currentOnButtonAction);
                }
            });
            onButton.setFont(LARGE_BUTTON_FONT);
            onButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
            // Uses the RUNNING mode icon regardless of which action the button currently runs.
            onButton.setIcon(RobotStateIndicatorMenuContribution.getRobotModeIcon(com.ur.view.constants.dev.RobotMode.RUNNING));
            onButton.setMinimumSize(ON_BUTTON_SIZE);
            onButton.setMaximumSize(ON_BUTTON_SIZE);
            onButton.setPreferredSize(ON_BUTTON_SIZE);
            onButton.setName("onButton.RobotInitializationPanel");
        }
        return onButton;
    }

    private Component getOnOffHorizontalGlue() {
        if (onOffHorizontalGlue == null) {
            onOffHorizontalGlue = Box.createHorizontalGlue();
        }
        return onOffHorizontalGlue;
    }

    private JButton getOffButton() {
        if (offButton == null) {
            offButton = new JButton(ACTION_STRINGS.get(InitializeRobotPresenter.UserAction.ACTION_POWER_OFF));
            offButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Always sends power off. Whether it can be clicked depends on the state's
                    // enabled flag for that action.
                    presenters.doAction(InitializeRobotPresenter.UserAction.ACTION_POWER_OFF);
                }
            });
            offButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
            offButton.setFont(LARGE_BUTTON_FONT);
            offButton.setIcon(RobotStateIndicatorMenuContribution.getRobotModeIcon(com.ur.view.constants.dev.RobotMode.POWER_OFF));
            offButton.setMinimumSize(OFF_BUTTON_SIZE);
            offButton.setMaximumSize(OFF_BUTTON_SIZE);
            offButton.setPreferredSize(OFF_BUTTON_SIZE);
            offButton.setName("offButton.RobotInitializationPanel");
        }
        return offButton;
    }

    private Component getVerticalGlue1() {
        if (verticalGlue1 == null) {
            // Created once. It is the only flexible-height child in the page-axis layout.
            verticalGlue1 = Box.createVerticalGlue();
        }
        return verticalGlue1;
    }

    private JPanel getOkOrExitPanel() {
        if (okOrExitPanel == null) {
            okOrExitPanel = new JPanel();
            okOrExitPanel.setMinimumSize(OK_OR_EXIT_PANEL_SIZE);
            okOrExitPanel.setMaximumSize(OK_OR_EXIT_PANEL_SIZE);
            okOrExitPanel.setPreferredSize(OK_OR_EXIT_PANEL_SIZE);
            FlowLayout flowLayout = (FlowLayout) okOrExitPanel.getLayout();
            // Right alignment places the single OK/Exit button at the right of the 780 px row.
            flowLayout.setAlignment(FlowLayout.RIGHT);
            okOrExitPanel.add(getOkOrExitButton());
        }
        return okOrExitPanel;
    }

    private JButton getOkOrExitButton() {
        if (okOrExitButton == null) {
            // Starts as Exit with the cancel icon. updateState switches it to OK once the state
            // reports the robot as initialized.
            okOrExitButton = new JButton(EXIT_BUTTON_STRING);
            okOrExitButton.setName("okOrExitButton.RobotInitializationPanel");
            okOrExitButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    navigateBack();
                }
            });
            okOrExitButton.setIconTextGap(DEFAULT_ICON_TEXT_GAP);
            okOrExitButton.setFont(LARGE_BUTTON_FONT);
            okOrExitButton.setIcon(EXIT_BUTTON_ICON);
            okOrExitButton.setMinimumSize(OK_OR_EXIT_BUTTON_SIZE);
            okOrExitButton.setMaximumSize(OK_OR_EXIT_BUTTON_SIZE);
            okOrExitButton.setPreferredSize(OK_OR_EXIT_BUTTON_SIZE);
        }
        return okOrExitButton;
    }

    @Override
    public String toString() {
        // Returns the class name instead of the default component description.
        return G3RobotInitializationPanelDelegate.class.getName();
    }
}
