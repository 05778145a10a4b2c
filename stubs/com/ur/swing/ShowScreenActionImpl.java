// Stands in for the host program: an action that flips to the card of a class.
package com.ur.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ShowScreenActionImpl extends AbstractAction {
  private final Class<? extends CardPanel> cardClass;
  private final FlipManager flipManager;

  public ShowScreenActionImpl(Class<? extends CardPanel> cardClass, FlipManager flipManager) {
    this.cardClass = cardClass;
    this.flipManager = flipManager;
  }

  @Override public void actionPerformed(ActionEvent e) {
    flipManager.showCard(cardClass);
  }
}
