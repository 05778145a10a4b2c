/*
 * The constructor builds the layout through the overridable addAndLayoutComponents, then wires
 * listeners that read and write the selected pin. A selection in either list runs updateCard,
 * which copies the pin's name and options into the editors. An editor event runs
 * changeSelectedPin, which writes into the pin and repaints both lists. enter and filter changes
 * rebuild both list models, which clears the selection, so the card falls back to the select-IO
 * prompt.
 */
package com.ur.polyscope.io;

import com.ur.domain.services.NamingService;
import com.ur.i18n.TextResource;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.ToolCommInfo;
import com.ur.swing.CardPanel;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.ModifiablePin;
import com.ur.view.io.pin.OutputActionPin;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.PinAction;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListModel;

/**
 * The I/O setup screen: the IO service's inputs and outputs that pass the filter, and below them
 * the card of the selected pin, to rename it and to set its action or its program-stop and signal
 * options. addAndLayoutComponents() lays the components out; this class's own is the G3 layout.
 * The bottom panel's cards are "actionsCard" and "selectIOCard"; the two card panels in it have the
 * cards "outputLevelCard", "emptyCard" and "digitalInCard".
 */
public class IONamesTab extends CardPanel {

  private final IOService ioService;
  private final NamingService namingService;

  protected final TextResource textResource;
  protected final JList<Object> inputNamesList = new JList<>();
  protected final JList<Object> outputNamesList = new JList<>();
  protected JComboBox<IOService.IOFilter> ioFilter;
  protected final JLabel renameLabel;
  protected final JTextField ioCustomNameTextField = new JTextField();
  protected final JButton resetName = new JButton();
  protected final JLabel signalOptionsLabel;
  protected final JComboBox<String> signalOptionsComboBox = new JComboBox<>();
  protected final JLabel choiceAtProgramStopLabel = new JLabel();
  protected final JComboBox<String> choiceAtProgramStopComboBox = new JComboBox<>();
  protected final JLabel digitalInActionLabel = new JLabel();
  protected final JComboBox<InputPinAction> digitalInActionComboBox = new JComboBox<>();
  protected JPanel renamePanel;
  protected JPanel ioTabControlCardPanel;
  protected JPanel ioActionCardPanel;
  protected JPanel bottomPanel;

  @Inject
  public IONamesTab(
      IOService ioService,
      NamingService namingService,
      @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
      TextResource textResource) {
    this.ioService = ioService;
    this.namingService = namingService;
    this.textResource = textResource;
    renameLabel = new JLabel(textResource.rename());
    signalOptionsLabel = new JLabel(textResource.signalOptions());
    // Runs before this constructor goes on, and an override runs before the subclass's own field
    // initializers. It must assign ioFilter, bottomPanel and both card panels, because the
    // listener wiring and updateCard below dereference them.
    addAndLayoutComponents();
    choiceAtProgramStopComboBox.setModel(new DefaultComboBoxModel<>(textResource.programStopChoices()));

    // A selection in one list clears the other, so at most one pin is selected.
    inputNamesList.addListSelectionListener(e -> selectionChanged(inputNamesList, outputNamesList));
    outputNamesList.addListSelectionListener(e -> selectionChanged(outputNamesList, inputNamesList));
    // A filter change rebuilds both lists from the IO service.
    ioFilter.addActionListener(e -> updateLists());
    // Applied on Enter in the text field; an invalid name leaves the pin unchanged and the typed
    // text stays in the field.
    ioCustomNameTextField.addActionListener(e -> changeSelectedPin(pin -> {
      if (namingService.isValidName(ioCustomNameTextField.getText())) {
        pin.setDefinedName(ioCustomNameTextField.getText());
      }
    }));
    // A null defined name makes the pin fall back to its display name, which is then put back into
    // the field.
    resetName.addActionListener(e -> changeSelectedPin(pin -> {
      pin.setDefinedName(null);
      ioCustomNameTextField.setText(pin.getDisplayName());
    }));
    // updateCard shows this combo box only for InputActionPin inputs, which is what the cast
    // relies on.
    digitalInActionComboBox.addActionListener(e -> changeSelectedPin(pin ->
        ((InputActionPin) pin).setIOPinAction((PinAction) digitalInActionComboBox.getSelectedItem())));
    choiceAtProgramStopComboBox.addActionListener(e -> changeSelectedPin(pin ->
        setProgramStopChoice((ModifiablePin) pin, choiceAtProgramStopComboBox.getSelectedIndex())));
    signalOptionsComboBox.addActionListener(e -> changeSelectedPin(pin ->
        ((ModifiablePin) pin).setModificationChoice(signalOptionsComboBox.getSelectedIndex())));
    // No pin is selected yet, so this shows the select-IO card.
    updateCard();
  }

  @Override
  public void enter(Object context) {
    // Rebuilding the models picks up names and actions changed elsewhere; it also clears both
    // selections.
    updateLists();
  }

  /** The G3 layout: filter on top, the two lists side by side, the pin's card below. */
  protected void addAndLayoutComponents() {
    setLayout(new BorderLayout());
    // Assigned here rather than at its declaration because the constructor attaches its listener
    // only after this method returns.
    ioFilter = new JComboBox<>(IOService.IOFilter.values());
    ioFilter.setRenderer(new IOFilterCellRenderer());
    add(row(new JLabel(textResource.IOFilter()), ioFilter), BorderLayout.NORTH);

    JPanel lists = new JPanel(new GridLayout(1, 2));
    // Both lists start with the All filter; enter replaces them with the filter that is selected.
    lists.add(buildList(textResource.inputNames(), inputNamesList, generateInputNamesModel(IOService.IOFilter.All)));
    lists.add(buildList(textResource.outputNames(), outputNamesList, generateOutputNamesModel(IOService.IOFilter.All)));
    add(lists, BorderLayout.CENTER);

    ioCustomNameTextField.setColumns(20);
    resetName.setText(textResource.clearName());
    renamePanel = row(renameLabel, ioCustomNameTextField, resetName);
    signalOptionsComboBox.setModel(generateSignalOptionsComboBoxModel());
    // Both card panels use the same card names, so updateCard shows one name in both. For an
    // output, the signal options and program-stop rows appear together; for an input, only the
    // action row appears, because this panel's digitalInCard is an empty panel.
    ioTabControlCardPanel = buildCardPanel(row(signalOptionsLabel, signalOptionsComboBox), new JPanel());
    choiceAtProgramStopLabel.setText(textResource.ActionInProgram());
    digitalInActionLabel.setText(textResource.Action());
    digitalInActionComboBox.setModel(new DefaultComboBoxModel<>(InputPinAction.values()));
    ioActionCardPanel = buildCardPanel(row(choiceAtProgramStopLabel, choiceAtProgramStopComboBox),
        row(digitalInActionLabel, digitalInActionComboBox));

    // Three rows: rename, signal options, then the action or program-stop choice.
    JPanel actions = new JPanel(new GridLayout(3, 1));
    actions.add(renamePanel);
    actions.add(ioTabControlCardPanel);
    actions.add(ioActionCardPanel);
    bottomPanel = new JPanel(new CardLayout());
    bottomPanel.add(actions, "actionsCard");
    bottomPanel.add(row(new JLabel(textResource.selectIo())), "selectIOCard");
    add(bottomPanel, BorderLayout.SOUTH);
  }

  private static JPanel row(JComponent... components) {
    JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
    for (JComponent each : components) {
      row.add(each);
    }
    return row;
  }

  private static JPanel buildCardPanel(JPanel outputLevelCard, JPanel digitalInCard) {
    JPanel panel = new JPanel(new CardLayout());
    panel.add(outputLevelCard, "outputLevelCard");
    panel.add(new JPanel(), "emptyCard");
    panel.add(digitalInCard, "digitalInCard");
    return panel;
  }

  private JScrollPane buildList(String title, JList<Object> nameList, ListModel<Object> listModel) {
    nameList.setModel(listModel);
    // Each list gets its own selection model bound to that list, so separators in it cannot be
    // selected.
    nameList.setSelectionModel(new SeparatorSelectionModel(nameList));
    nameList.setCellRenderer(new G3IONameListCellRenderer());
    JScrollPane scrollPane = new JScrollPane(nameList);
    scrollPane.setBorder(BorderFactory.createTitledBorder(title));
    return scrollPane;
  }

  /** Lets the combo box take the width of its longest entry and no more. */
  protected void updateWidthOfActionComboBox(JComboBox comboBox) {
    comboBox.setMaximumSize(comboBox.getPreferredSize());
  }

  protected ListModel<Object> generateInputNamesModel(IOService.IOFilter filter) {
    return generateNamesModel(ioService.getAllInputs(), filter);
  }

  protected ListModel<Object> generateOutputNamesModel(IOService.IOFilter filter) {
    return generateNamesModel(ioService.getAllOutputs(), filter);
  }

  /** The pins that pass the filter, with a separator where the pin class changes. */
  private static ListModel<Object> generateNamesModel(Collection<? extends Pin<?>> pins, IOService.IOFilter filter) {
    DefaultListModel<Object> model = new DefaultListModel<>();
    // group is the class of the last accepted pin and is null until the first, so the list never
    // starts with a separator.
    Class<?> group = null;
    for (Pin<?> pin : pins) {
      // A rejected pin leaves group unchanged. With pins A1, A2, B1, A3 all accepted, the model is
      // A1, A2, separator, B1, separator, A3: a separator marks every change of class, not only a
      // class's first appearance.
      if (filter.accepts(pin)) {
        if (group != null && group != pin.getClass()) {
          model.addElement(new JSeparator());
        }
        group = pin.getClass();
        model.addElement(pin);
      }
    }
    return model;
  }

  /** Indexed by the output's modification choice, 0 to 2. */
  protected DefaultComboBoxModel<String> generateSignalOptionsComboBoxModel() {
    return new DefaultComboBoxModel<>(textResource.signalOptionChoices());
  }

  private void updateLists() {
    // The box holds only IOFilter values, so the cast holds.
    IOService.IOFilter filter = (IOService.IOFilter) ioFilter.getSelectedItem();
    inputNamesList.setModel(generateInputNamesModel(filter));
    outputNamesList.setModel(generateOutputNamesModel(filter));
    updateCard();
  }

  private void selectionChanged(JList<Object> list, JList<Object> other) {
    // Only the list that gained a selection clears the other. That clearing fires the other list's
    // listener with an empty selection, which then leaves this list alone, so the two listeners do
    // not bounce back and forth.
    if (!list.isSelectionEmpty()) {
      other.clearSelection();
    }
    updateCard();
  }

  private Pin<?> getSelectedPin() {
    Object selected = inputNamesList.getSelectedValue();
    // The input list wins when it has a selection; the cast holds because separators are never
    // selected.
    return (Pin<?>) (selected != null ? selected : outputNamesList.getSelectedValue());
  }

  private void changeSelectedPin(Consumer<Pin<?>> change) {
    Pin<?> pin = getSelectedPin();
    // With nothing selected, the change is dropped.
    if (pin != null) {
      change.accept(pin);
      // Both lists are repainted so that new names and actions show in their cells.
      inputNamesList.repaint();
      outputNamesList.repaint();
    }
  }

  /** Shows the card of the selected pin, or the select-IO card when none is selected. */
  protected void updateCard() {
    Pin<?> pin = getSelectedPin();
    ((CardLayout) bottomPanel.getLayout()).show(bottomPanel, pin == null ? "selectIOCard" : "actionsCard");
    if (pin == null) {
      return;
    }
    ioCustomNameTextField.setText(pin.getDisplayName());
    // An input implementing InputActionPin gets digitalInCard even when its action is NONE; an
    // output that is a ModifiablePin gets outputLevelCard; anything else gets emptyCard.
    String card = isInputActionPin(pin, false) ? "digitalInCard"
        : !pin.isInput() && pin instanceof ModifiablePin ? "outputLevelCard" : "emptyCard";
    ((CardLayout) ioTabControlCardPanel.getLayout()).show(ioTabControlCardPanel, card);
    ((CardLayout) ioActionCardPanel.getLayout()).show(ioActionCardPanel, card);
    // setSelectedItem and setSelectedIndex fire the combo boxes' action listeners, so these lines
    // also write the values just read back into the same pin through changeSelectedPin.
    if (card.equals("digitalInCard")) {
      digitalInActionComboBox.setSelectedItem(((InputActionPin) pin).getIOPinAction());
    } else if (card.equals("outputLevelCard")) {
      ModifiablePin modifiablePin = (ModifiablePin) pin;
      choiceAtProgramStopComboBox.setSelectedIndex(getProgramStopChoice(modifiablePin));
      signalOptionsComboBox.setSelectedIndex(modifiablePin.getModificationChoice());
    }
    updateWidthOfActionComboBox(digitalInActionComboBox);
  }

  /** 0: unchanged, 1: low, 2: high, 3: high while running. */
  private static int getProgramStopChoice(ModifiablePin pin) {
    // Preserve with program-state mode gives 3; preserve alone gives 0; otherwise value true gives
    // 2 and false gives 1.
    if (pin.getPreserveStateAtProgramStop()) {
      return pin.getProgramStateMode() ? 3 : 0;
    }
    return pin.getValueForProgramStop() ? 2 : 1;
  }

  private static void setProgramStopChoice(ModifiablePin pin, int choice) {
    // The inverse of getProgramStopChoice for choices 0 to 3: choice 2 sets preserve false, value
    // true and mode false, which reads back as 2. An index of -1 sets all three false and reads
    // back as 1.
    pin.setPreserveStateAtProgramStop(choice == 0 || choice == 3);
    pin.setValueForProgramStop(choice == 2);
    pin.setProgramStateMode(choice == 3);
  }

  static boolean isSeparatorSelection(Object value) {
    return value instanceof JSeparator;
  }

  static boolean isAssignedConfigurableIOPin(Object value) {
    // An unassigned configurable pin gives false, and so does any value that is not a
    // ConfigurableIOPin.
    return value instanceof ConfigurableIOPin && !((ConfigurableIOPin) value).isUnassigned();
  }

  /** An input that takes an action; with withAction, only when its action is not NONE. */
  static boolean isInputActionPin(Object value, boolean withAction) {
    return value instanceof InputActionPin && ((Pin<?>) value).isInput()
        && (!withAction || ((InputActionPin) value).getIOPinAction() != InputPinAction.NONE);
  }

  /** An output whose action is not NONE. */
  static boolean isOutputActionPin(Object value) {
    return value instanceof OutputActionPin && ((OutputActionPin) value).getOutputAction() != OutputPinAction.NONE;
  }
}
