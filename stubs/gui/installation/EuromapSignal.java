// Stands in for the host program: a signal of the Euromap67 interface.
package gui.installation;

import com.ur.view.io.pin.Pin;

public class EuromapSignal extends Pin<Boolean> {
  public EuromapSignal(int pin, boolean input, String defaultName) {
    super(pin, input, defaultName);
  }
}
