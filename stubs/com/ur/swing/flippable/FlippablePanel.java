// Stands in for the host program: a panel of cards, one shown at a time; flipping exits the shown card and enters the new one.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class FlippablePanel extends JPanel implements FlipManager {
  private final CardLayout layout = new CardLayout();
  private final SwitchSupport switchSupport = new SwitchSupport();
  private CardPanel cardParent;

  public FlippablePanel() {
    setLayout(layout);
  }

  /** The card that holds this panel. */
  public void setCardParent(CardPanel cardParent) {
    this.cardParent = cardParent;
  }

  public void addCardPanel(CardPanel card) {
    add(card, String.valueOf(getComponentCount()));
  }

  public SwitchSupport getSwitchSupport() {
    return switchSupport;
  }

  public void enterActiveChild(Object context) {
    switchSupport.current.enter(context);
  }

  public Object exitActiveChild() {
    return switchSupport.current.exit();
  }

  @Override public void showCard(Class<? extends CardPanel> cardClass) {
    for (int i = 0; i < getComponentCount(); i++) {
      if (cardClass.isInstance(getComponent(i))) {
        Object context = exitActiveChild();
        switchSupport.setCurrentCard((CardPanel) getComponent(i));
        enterActiveChild(context);
        return;
      }
    }
    throw new IllegalArgumentException(cardClass + " is no card of " + cardParent.getName());
  }

  public class SwitchSupport {
    private CardPanel current;

    public void setCurrentCard(CardPanel card) {
      current = card;
      for (int i = 0; i < getComponentCount(); i++) {
        if (getComponent(i) == card) {
          layout.show(FlippablePanel.this, String.valueOf(i));
        }
      }
    }
  }
}
