/*
 * Shows one digital IO pin as a clickable label whose icon reflects the selected state. The name
 * beside the icon is fitted first by shrinking the font, then by cutting with "...". initialize
 * stores the pin and draws the first view; selection and enablement changes redraw through the
 * public updateView. updateView sets the icon, fits the font for names longer than two characters,
 * then sets the HTML text. That order matters: getMaxTextWidth needs the icon, and truncation
 * measures with the chosen font. A mouse press on an enabled label flips the selection and then
 * notifies each registered listener.
 */
package com.ur.polyscope.io;

import com.ur.lang.StringUtils;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.URFontFactory;
import com.ur.util.swing.HTML;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.ModifiablePin;
import com.ur.view.io.pin.OutputActionPin;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.Pin;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class G5DigitalNamedIO extends javax.swing.JPanel {

  private static final String TRUNCATE_SUFFIX = "...";

  private static final Icon LOCKED_OUTPUT_ON = ButtonImageResource.selectedGreyIO();
  private static final Icon LOCKED_OUTPUT_OFF = ButtonImageResource.unselectedGreyIO();
  private static final Icon OUTPUT_ON = ButtonImageResource.selectedIO();
  private static final Icon OUTPUT_OFF = ButtonImageResource.unselectedIO();

  private final URFontFactory fontFactory;
  /**
   * Null until initialize; updateView and createRenderedLabelText return early while it is null,
   * and createLabelText needs it set.
   */
  private Pin<?> pin;

  /**
   * Local flag, not the component's own enabled state: it picks plain or grey icons, black or gray
   * text, and whether clicks are handled.
   */
  private boolean enabled;
  private boolean selected;
  private final List<ActionListener> actionListeners;
  private javax.swing.JLabel label;

  /**
   * Fields are assigned before initComponents because it reads fontFactory for the label font.
   */
  public G5DigitalNamedIO(URFontFactory fontFactory) {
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
  }

  public void updateView() {
    if (pin == null) {
      return;
    }

    if (selected) {
      label.setIcon(enabled ? OUTPUT_ON : LOCKED_OUTPUT_ON);
    } else {
      label.setIcon(enabled ? OUTPUT_OFF : LOCKED_OUTPUT_OFF);
    }
    // Names of one or two characters keep the current font; longer ones are fitted before
    // truncation so truncate measures with the fitted font.
    if (createLabelText().length() > 2) { //IO length is higher than 2
      adjustLabelFontSize();
    }
    // The text is always reset and wrapped in html tags so Swing renders the color and italic
    // markup.
    label.setText("<html>" + createRenderedLabelText() + "</html>");
  }

  /**
   * Truncates a {@link String} to the specified length using a JLabel to calculate the correct
   * width.
   *
   * @param s               the string to truncate
   * @param label           used for styling
   * @param truncateSuffix  the suffix which is appended to a resulting string
   * @param maxWidthOfLabel the maximum width of the label in pixel
   * @return truncated {@link String}
   */
  private String truncate(String s, JLabel label, String truncateSuffix, int maxWidthOfLabel) {
    // A label not yet laid out has width 0, so the name stays whole. Example: a too-wide
    // "ABCDEFGH" first becomes "ABCDE...", then each pass cuts 4 and re-adds the suffix, so
    // "ABCD..." and so on, one real letter at a time until it fits.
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


  private String createTruncatedLabelText() {
    return truncate(createLabelText(), label, TRUNCATE_SUFFIX, getMaxTextWidth());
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
   * Adjust label font size if necessary
   */
  private void adjustLabelFontSize() {
    int maxTextWidth = getMaxTextWidth();
    String labelText = createLabelText();
    // Candidate sizes run from DEFAULT down to TINY; the factory's choice for this width is kept
    // on the label afterwards.
    Font font = fontFactory.getBestFitFont(label, maxTextWidth, labelText,
        new URFontFactory.Size[]{URFontFactory.Size.DEFAULT, URFontFactory.Size.SMALL,
            URFontFactory.Size.VERY_SMALL, URFontFactory.Size.TINY});
    label.setFont(font);
  }

  public void toggle() {
    setSelected(!isSelected());
  }

  private String createRenderedLabelText() {
    if (pin == null) {
      return "";
    }

    // Input pins and enabled outputs are black; only a disabled non-input pin is gray italic.
    if (pin.isInput()) {
      return HTML.fontColor("black", createTruncatedLabelText());
    }

    if (enabled) {
      return HTML.fontColor("black", createTruncatedLabelText());
    }

    return HTML.italic(HTML.fontColor("gray", createTruncatedLabelText()));
  }

  private String createLabelText() {
    // First match wins: an assigned configurable pin's short function name, an input action's
    // short name unless NONE, a ModifiablePin's output action short name unless NONE, a non-blank
    // user-defined name, else the pin number as text.
    String userDefinedName = pin.getDefinedName();

    if (pin instanceof ConfigurableIOPin && !((ConfigurableIOPin) pin).isUnassigned()) {
      return ((ConfigurableIOPin) pin).getShortFunctionName();
    } else if (pin instanceof InputActionPin &&
        ((InputActionPin) pin).getIOPinAction() != InputPinAction.NONE) {
      return ((InputActionPin) pin).getIOPinAction().getShortFunctionName();
    } else if (pin instanceof ModifiablePin &&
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
    // Preferred, minimum and maximum sizes all take the "DigitalNamedIO.dimensions" look-and-feel
    // value, so the label stays at that fixed size in the panel.
    label.setPreferredSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.setMinimumSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.setMaximumSize(UIManager.getDimension("DigitalNamedIO.dimensions"));
    label.addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mousePressed(java.awt.event.MouseEvent evt) {
        labelMousePressed(evt);
      }
    });

    add(label);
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

  /**
   * Returns the full html-wrapped text last set by updateView, not the bare name.
   */
  String getLabelText() {
    return label.getText();
  }
}
