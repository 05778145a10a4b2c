/*
 * Shows one digital IO pin as a clickable label: the icon reflects the selected state, and the
 * text is the pin's name, cut with "..." to fit beside the icon. initialize stores the pin and
 * draws the first view; until then updateView does nothing and the label keeps its initial text.
 * Selection, enablement, bullet side and every paint all go through updateView. It sets the icon
 * first and then builds the HTML text, because the fit width depends on the icon's width. A mouse
 * press on an enabled label flips the selection and then notifies each registered listener.
 */
package com.ur.polyscope.io;

import com.ur.lang.StringUtils;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.URFontFactoryImpl;
import com.ur.util.swing.HTML;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.OutputActionPin;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.Pin;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DigitalNamedIO extends javax.swing.JPanel {

  private static final String TRUNCATE_SUFFIX = "...";

  private static final Icon LOCKED_OUTPUT_ON = ButtonImageResource.blueLed();
  private static final Icon LOCKED_OUTPUT_OFF = ButtonImageResource.grayLed();
  private static final Icon OUTPUT_ON = ButtonImageResource.rbs();
  private static final Icon OUTPUT_OFF = ButtonImageResource.rb();

  private final URFontFactory fontFactory;
  /**
   * Null until initialize; updateView and getRenderedName return early while it is null, and
   * getLabel needs it set.
   */
  private Pin<?> pin;

  /**
   * Local flag, not the component's own enabled state: it picks plain or locked icons, black or
   * gray text, and whether clicks are handled.
   */
  private boolean enabled;
  private boolean selected;
  private final List<ActionListener> actionListeners;
  private javax.swing.JLabel label;

  /**
   * Fields are assigned before initComponents because it reads fontFactory for the label font.
   */
  public DigitalNamedIO() {
    this.enabled = true;
    this.selected = false;
    this.actionListeners = new ArrayList<>();
    this.fontFactory = new URFontFactoryImpl();
    initComponents();
  }

  public DigitalNamedIO(URFontFactory fontFactory) {
    this.enabled = true;
    this.selected = false;
    this.actionListeners = new ArrayList<>();
    this.fontFactory = fontFactory;
    initComponents();
  }

  public void initialize(Pin<?> pin) {
    this.pin = pin;
    // Resets the selection and, through setSelected, draws the first view for the new pin.
    setSelected(false);
  }

  public Pin<?> getPin() {
    return pin;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    updateView();
  }

  public void setNameForLabel(String name) {
    label.setName(name);
  }

  /**
   * Decides whether the icon is placed at the right end of the name label.
   *
   * @param doOrDoNot true to right-align the label and show the icon after the name, false to
   *                  left-align it with the icon before the name
   */
  public void setBulletAtTheEnd(boolean doOrDoNot) {
    label.setHorizontalAlignment(doOrDoNot ? SwingConstants.RIGHT : SwingConstants.LEFT);
    label.setHorizontalTextPosition(doOrDoNot ? SwingConstants.LEFT : SwingConstants.RIGHT);
    updateView();
  }

  private void updateView() {
    if (pin == null) {
      return;
    }

    if (selected) {
      // The icon is set before the text is built, since getMaxTextWidth subtracts the current
      // icon's width.
      label.setIcon(enabled ? OUTPUT_ON : LOCKED_OUTPUT_ON);
    } else {
      label.setIcon(enabled ? OUTPUT_OFF : LOCKED_OUTPUT_OFF);
    }
    String previousLabel = label.getText();
    String newLabel = HTML.html(getRenderedName());
    // The text is replaced only when it differs, so the call from paint leaves an unchanged label
    // alone.
    if (!previousLabel.equals(newLabel)) {
      label.setText(newLabel);
    }
  }

  public void toggle() {
    setSelected(!isSelected());
  }

  private String getRenderedName() {
    if (pin == null) {
      return "";
    }

    // Input pins and enabled outputs are black; only a disabled non-input pin is gray italic.
    if (pin.isInput()) {
      return HTML.fontColor("black", getTruncatedLabelText());
    }

    if (enabled) {
      return HTML.fontColor("black", getTruncatedLabelText());
    }

    return HTML.italic(HTML.fontColor("gray", getTruncatedLabelText()));
  }


  /**
   * Truncates a {@link String} to the specified length using a JLabel to calculate the correct
   * width.
   *
   * @param s                  the string to truncate
   * @param label              used for styling
   * @param truncateSuffix     the suffix which is appended to a resulting string
   * @param maxWidthOfLabel    the maximum width of the label in pixel
   * @return truncated {@link String}
   */
  private String truncate(String s, JLabel label, String truncateSuffix, int maxWidthOfLabel) {
    // A label not yet laid out has width 0, so the name stays whole; paint calls updateView again
    // once the width is known. Example: a too-wide "ABCDEFGH" first loses 3 to give "ABCDE...",
    // then each pass cuts 4 and re-adds the suffix, so "ABCD..." and so on, one real letter at a
    // time until it fits.
    if (label.getWidth() > 0) {
      FontMetrics fontMetrics = label.getFontMetrics(label.getFont());
      while (fontMetrics.stringWidth(s) > maxWidthOfLabel) {
        int symbolsToCut = s.endsWith(truncateSuffix) ? truncateSuffix.length() + 1 : truncateSuffix
            .length(); // replace "..." with "x..."
        // Stops when no real character would remain, e.g. "AB" gives 2 - 3 <= 0 and returns "...".
        if (s.length() - symbolsToCut <= 0) {
          return truncateSuffix;
        }
        s = s.substring(0, s.length() - symbolsToCut) + truncateSuffix;
      }
    }
    return s;
  }


  private String getTruncatedLabelText() {
    return truncate(getLabel(), label, TRUNCATE_SUFFIX, getMaxTextWidth());
  }

  /**
   * Width left for the text next to the icon, keeping a 10 pixel margin; never negative.
   */
  private int getMaxTextWidth() {
    // Example: a 120 pixel label with a 24 pixel icon leaves 120 - 24 - 10 = 86.
    int maxWidth = label.getWidth() - label.getIcon().getIconWidth() - 10;
    return maxWidth > 0 ? maxWidth : 0;
  }

  /**
   * First match wins: an input action's short name unless NONE, an output action's short name
   * unless NONE, a non-blank user-defined name, else the pin number as text.
   */
  public String getLabel() {
    String userDefinedName = pin.getDefinedName();

    if (pin instanceof InputActionPin &&
        ((InputActionPin) pin).getIOPinAction() != InputPinAction.NONE ) {
        return ((InputActionPin) pin).getIOPinAction().getShortFunctionName();
    } else if (pin instanceof OutputActionPin &&
        ((OutputActionPin) pin).getOutputAction() != OutputPinAction.NONE) {
      return ((OutputActionPin) pin).getOutputAction().getShortFunctionName();
    } else if (!StringUtils.isNullOrOnlyWhitespace(userDefinedName)) {
      return userDefinedName;
    } else {
      return "" + pin.getPin();
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    updateView();
  }

  public void addActionListener(ActionListener actionListener) {
    // Duplicates, judged by equals, are ignored, so each listener runs once per click.
    if (!actionListeners.contains(actionListener)) {
      actionListeners.add(actionListener);
    }
  }

  // GUI
  private void initComponents() {
    setBorder(BorderFactory.createEmptyBorder());

    label = new javax.swing.JLabel();

    setOpaque(false);

    label.setFont(fontFactory.getRelativeFont(URFontFactory.Style.DEFAULT, URFontFactory.Size.DEFAULT));
    label.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    label.setText("IO Name");
    // Size comes from the look-and-feel key "DigitalNamedIO.dimensions"; the GroupLayout below
    // holds the label at that preferred size on both axes.
    label.setPreferredSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mousePressed(java.awt.event.MouseEvent evt) {
        labelMousePressed(evt);
      }
    });

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(label, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(label, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));
  }

  private void labelMousePressed(MouseEvent evt) {
    if (enabled) {
      // Selection flips before listeners run, so isSelected already gives the new state; listeners
      // get a null event and must not rely on it.
      toggle();

      for (ActionListener each : actionListeners) {
        each.actionPerformed(null);
      }
    }
  }

  @Override
  public void paint(Graphics g) {
    // Refreshing on each paint lets truncation use the label's current width after layout or
    // resize.
    updateView();
    super.paint(g);
  }
}
