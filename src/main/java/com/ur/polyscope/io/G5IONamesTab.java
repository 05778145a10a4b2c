/*
 * Builds the IO names tab from three parts: a header with an IO filter combo box, input and output
 * name lists side by side drawn by G5IONameListCellRenderer, and a bottom area of nested
 * CardLayout panels for renaming a signal, its signal options and its action. The lists, combo
 * boxes, labels and panel fields are inherited from IONamesTab; this class creates the layout
 * around them and stores the card panels back into those fields. While the tab is entered it
 * listens for installation loads and controller safety updates and calls updateCard on each; exit
 * removes both listeners.
 */
package com.ur.polyscope.io;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.safety.SafetyChangeListener;
import com.ur.safety.SafetySetup;
import com.ur.util.event.EventNotificationService;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputPinAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

public class G5IONamesTab extends IONamesTab {

  private static final int INPUT_BOX_HEIGHT = 31;
  private static final int INPUT_BOX_WIDTH = 327;
  private static final int RIGHT_MARGIN = 5;
  /**
   * Base spacing in pixels; MARGIN / 2 is 3 under integer division, and FRAME_MARGIN is 14.
   */
  private static final int MARGIN = 7;
  private static final int FRAME_MARGIN = MARGIN * 2;

  @Inject
  public G5IONamesTab(
      IOService ioNameService,
      NamingService namingService,
      @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
      TextResource textResource) {
    super(ioNameService, namingService, toolCommInfoRecipe, textResource);
  }

  @Override
  public void enter(Object context) {
    // Both listeners are registered with this tab as owner, which is what exit() passes to
    // unregister them by listener type.
    super.enter(context);
    EventNotificationService.register(
        this,
        InstallationStateListener.class,
        new InstallationStateListener.Template() {
          @Override
          public void installationLoaded(IRobotInstallation installation) {
            updateCard();
          }
        });

    EventNotificationService.register(
        this,
        SafetyChangeListener.class,
        new SafetyChangeListener.Template() {
          @Override
          public void safetyOnControllerUpdated(SafetySetup setup) {
            updateCard();
          }
        });
  }

  @Override
  public Object exit() {
    EventNotificationService.unregister(this, InstallationStateListener.class);
    EventNotificationService.unregister(this, SafetyChangeListener.class);
    return super.exit();
  }

  @Override
  protected void addAndLayoutComponents() {
    // North, center and south hold the header, the lists and the bottom panel; BorderLayout gives
    // the center whatever height is left.
    setLayout(new java.awt.BorderLayout());
    add(buildHeaderPanel(), BorderLayout.NORTH);
    add(buildIOListPanel(), BorderLayout.CENTER);
    bottomPanel = buildBottomPanel();
    add(bottomPanel, BorderLayout.SOUTH);
  }

  @Override
  protected void updateWidthOfActionComboBox(JComboBox comboBox) {
    // adapt combobox width to content
    final int maxWidth = Math.max(INPUT_BOX_WIDTH, comboBox.getPreferredSize().width + MARGIN);
    comboBox.setPreferredSize(new Dimension(comboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
    comboBox.setMaximumSize(new Dimension(maxWidth, INPUT_BOX_HEIGHT));
    comboBox.setMinimumSize(new Dimension(INPUT_BOX_WIDTH, INPUT_BOX_HEIGHT));
  }

  private JPanel buildLabelContainer(JLabel label) {
    FlowLayout flowLayout = new java.awt.FlowLayout(FlowLayout.LEFT);
    // No vertical gap, so the label sits directly above the control built after it.
    flowLayout.setVgap(0);
    JPanel container = new javax.swing.JPanel(flowLayout);
    container.add(label);
    return container;
  }

  /**
   * A top-to-bottom column: the label, a 7 pixel gap, then a combo box listing every
   * InputPinAction value. Both children use alignment 0 because BoxLayout aligns a column by each
   * child's alignmentX, and mixed values would offset them.
   */
  private javax.swing.JPanel buildInputIOAction() {
    javax.swing.JPanel panel = new javax.swing.JPanel();

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));

    digitalInActionLabel.setText(textResource.Action());
    digitalInActionLabel.setAlignmentX(0.0f);
    panel.add(digitalInActionLabel);

    panel.add(Box.createVerticalStrut(MARGIN));

    digitalInActionComboBox.setModel(
        new javax.swing.DefaultComboBoxModel<InputPinAction>(InputPinAction.values()));
    digitalInActionComboBox.setPreferredSize(
        new Dimension(digitalInActionComboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
    digitalInActionComboBox.setAlignmentX(0.0f);
    panel.add(digitalInActionComboBox);

    return panel;
  }

  /**
   * Same column as buildInputIOAction, but with the program-stop choice label and combo box.
   */
  private javax.swing.JPanel buildOutputIOAction() {
    javax.swing.JPanel panel = new javax.swing.JPanel();

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));

    choiceAtProgramStopLabel.setText(textResource.ActionInProgram());
    choiceAtProgramStopLabel.setAlignmentX(0.0f);
    panel.add(choiceAtProgramStopLabel);

    panel.add(Box.createVerticalStrut(MARGIN));

    choiceAtProgramStopComboBox.setModel(
        new javax.swing.DefaultComboBoxModel<String>(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));
    choiceAtProgramStopComboBox.setPreferredSize(
        new Dimension(choiceAtProgramStopComboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
    choiceAtProgramStopComboBox.setAlignmentX(0.0f);

    panel.add(choiceAtProgramStopComboBox);

    return panel;
  }

  private JPanel buildIOTabControl() {
    javax.swing.JPanel panel = new javax.swing.JPanel();

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    panel.add(buildLabelContainer(signalOptionsLabel));

    signalOptionsComboBox.setModel(generateSignalOptionsComboBoxModel());
    signalOptionsComboBox.setPreferredSize(new Dimension(INPUT_BOX_WIDTH, INPUT_BOX_HEIGHT));
    signalOptionsComboBox.setAlignmentX(0.0f);

    final JPanel comboPanel = new JPanel();
    // Cell 0 has weight 0 and the glue in cell 1 has weight 1, so spare width goes to the glue and
    // the combo box keeps its 327 pixel preferred width at the left.
    comboPanel.setLayout(new GridBagLayout());
    final GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 0;
    gbc.insets = new Insets(0, 6, 0, RIGHT_MARGIN);
    gbc.gridx = 0;
    gbc.gridy = 0;
    comboPanel.add(signalOptionsComboBox, gbc);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weightx = 1;
    comboPanel.add(Box.createHorizontalGlue(), gbc);
    panel.add(comboPanel);

    return panel;
  }

  private javax.swing.JPanel buildSelectIO() {
    javax.swing.JPanel panel = new javax.swing.JPanel(new FlowLayout(FlowLayout.LEFT));
    JLabel label = new javax.swing.JLabel();
    label.setText(textResource.selectIo());
    panel.add(label);
    return panel;
  }

  /**
   * Rename section: a label row, then one GridBag row holding the name field, a strut, the clear
   * button and trailing glue.
   */
  private javax.swing.JPanel buildRenamePanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel();

    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(buildLabelContainer(renameLabel));

    javax.swing.JPanel inputRow = new javax.swing.JPanel();
    inputRow.setLayout(new GridBagLayout());
    // The field starts out holding the newName text rather than the current pin name.
    ioCustomNameTextField.setText(textResource.newName());
    ioCustomNameTextField.setPreferredSize(new Dimension(INPUT_BOX_WIDTH, INPUT_BOX_HEIGHT));

    GridBagConstraints gbc = new java.awt.GridBagConstraints();
    // MARGIN / 2 is 3, so the field has 5 pixels on its left and 3 on its right.
    gbc.insets = new java.awt.Insets(0, RIGHT_MARGIN, 0, MARGIN / 2);
    gbc.gridx = 0;
    gbc.gridy = 0;
    inputRow.add(ioCustomNameTextField, gbc);

    resetName.setText(textResource.clearName());
    gbc = new java.awt.GridBagConstraints();
    gbc.insets = new java.awt.Insets(0, MARGIN / 2, 0, RIGHT_MARGIN);
    gbc.gridx = 1;
    gbc.gridy = 0;
    inputRow.add(Box.createHorizontalStrut(MARGIN), gbc);
    gbc = new java.awt.GridBagConstraints();
    gbc.insets = new java.awt.Insets(0, MARGIN / 2, 0, RIGHT_MARGIN);
    gbc.gridx = 2;
    gbc.gridy = 0;
    inputRow.add(resetName, gbc);

    gbc = new java.awt.GridBagConstraints();
    gbc.insets = new java.awt.Insets(0, MARGIN / 2, 0, RIGHT_MARGIN);
    // Column 3 holds nothing, so GridBagLayout gives it no width. The weighted glue in column 4
    // takes the spare width, which keeps the field and the button at the left.
    gbc.gridx = 4;
    gbc.gridy = 0;
    gbc.weightx = 1.0f;
    inputRow.add(Box.createHorizontalGlue(), gbc);

    panel.add(inputRow);
    return panel;
  }

  private javax.swing.JPanel buildIOActionCardPanel() {
    final javax.swing.JPanel panel = new javax.swing.JPanel();

    // CardLayout shows the first card added, so outputLevelCard is visible until another card is
    // chosen. buildIOTabControlCardPanel uses the same three card names, so one name can pick the
    // matching card in both panels.
    panel.setLayout(new java.awt.CardLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(MARGIN, 0, 0, 0));

    panel.add(buildOutputIOAction(), "outputLevelCard");
    panel.add(new javax.swing.JPanel(), "emptyCard");
    panel.add(buildInputIOAction(), "digitalInCard");

    return panel;
  }

  private JPanel buildIOTabControlCardPanel() {
    final javax.swing.JPanel panel = new javax.swing.JPanel();
    panel.setLayout(new java.awt.CardLayout());
    // Only outputLevelCard has content here; the other two names map to empty panels.
    panel.setBorder(BorderFactory.createEmptyBorder(0, MARGIN / 2, 0, 0));

    panel.add(buildIOTabControl(), "outputLevelCard");
    panel.add(new javax.swing.JPanel(), "emptyCard");
    panel.add(new javax.swing.JPanel(), "digitalInCard");

    return panel;
  }

  private JPanel buildBottomActionsPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel();
    // GridLayout gives both rows equal height, and the top row gives the rename and tab control
    // panels equal width.
    panel.setLayout(new java.awt.GridLayout(2, 1));

    javax.swing.JPanel rowTop = new javax.swing.JPanel();
    rowTop.setLayout(new java.awt.GridLayout(1, 2));
    // renamePanel, ioTabControlCardPanel and ioActionCardPanel are inherited fields and hold the
    // panels built here.
    renamePanel = buildRenamePanel();
    rowTop.add(renamePanel);
    ioTabControlCardPanel = buildIOTabControlCardPanel();
    rowTop.add(ioTabControlCardPanel);
    panel.add(rowTop);
    ioActionCardPanel = buildIOActionCardPanel();
    panel.add(ioActionCardPanel);
    return panel;
  }

  private JPanel buildBottomPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel();
    panel.setLayout(new java.awt.CardLayout());
    // The bottom inset is 14 + 3 = 17 pixels; the other sides are 14.
    panel.setBorder(
        BorderFactory.createEmptyBorder(
            FRAME_MARGIN, FRAME_MARGIN, FRAME_MARGIN + MARGIN / 2, FRAME_MARGIN));
    // actionsCard is added first and so is shown at the start; selectIOCard holds only the
    // selectIo prompt.
    panel.add(buildBottomActionsPanel(), "actionsCard");
    panel.add(buildSelectIO(), "selectIOCard");
    return panel;
  }

  private JScrollPane buildNameListScrollPane(
      String title, final JList nameList, final ListModel listModel) {
    nameList.setModel(listModel);
    // Each list gets its own SeparatorSelectionModel and renderer, and the renderer returns
    // separator entries as their own components.
    nameList.setSelectionModel(new SeparatorSelectionModel(nameList));
    nameList.setCellRenderer(new G5IONameListCellRenderer());
    final javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(nameList);
    // From the outside in: a titled border, a 7 pixel top gap, then a black line around the list.
    scrollPane.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(title),
            BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(MARGIN, 0, 0, 0),
                BorderFactory.createLineBorder(java.awt.Color.BLACK))));
    scrollPane.setOpaque(false);

    return scrollPane;
  }

  private JPanel buildIOListPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    // The right inset, MARGIN * 2, equals FRAME_MARGIN at 14 pixels and matches the left.
    panel.setBorder(BorderFactory.createEmptyBorder(0, FRAME_MARGIN, 0, MARGIN * 2));

    // Both lists start with the All filter.
    panel.add(
        buildNameListScrollPane(
            textResource.inputNames(), inputNamesList, generateInputNamesModel(IOService.IOFilter.All)));
    panel.add(Box.createHorizontalStrut(MARGIN));
    panel.add(
        buildNameListScrollPane(
            textResource.outputNames(), outputNamesList, generateOutputNamesModel(IOService.IOFilter.All)));
    return panel;
  }

  private JPanel buildHeaderPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel();
    panel.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
    // The bottom inset is 7 + 3 = 10 pixels, so the header sits closer to the lists than to the
    // top edge at 14.
    panel.setBorder(
        BorderFactory.createEmptyBorder(
            FRAME_MARGIN, FRAME_MARGIN, MARGIN + MARGIN / 2, FRAME_MARGIN));
    panel.add(new javax.swing.JLabel(textResource.IOFilter()));

    // The filter offers every IOFilter value, is drawn by IOFilterCellRenderer and has a preferred
    // size of 300 by 28.
    ioFilter = new javax.swing.JComboBox<IOService.IOFilter>(IOService.IOFilter.values());
    ioFilter.setPreferredSize(new Dimension(300, 28));
    ioFilter.setRenderer(new IOFilterCellRenderer());

    panel.add(ioFilter);
    return panel;
  }
}
