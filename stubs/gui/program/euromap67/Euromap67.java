// Stands in for the host program: the installation's Euromap67 component, off until the host enables it.
package gui.program.euromap67;

public class Euromap67 {
  private boolean enabled;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
