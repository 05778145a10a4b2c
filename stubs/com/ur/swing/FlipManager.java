// Stands in for the host program: shows one of its cards.
package com.ur.swing;

public interface FlipManager {
  void showCard(Class<? extends CardPanel> cardClass);
}
