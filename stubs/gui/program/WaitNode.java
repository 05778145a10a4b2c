// Stands in for the host program: the program's wait node.
package gui.program;

public class WaitNode {
  public enum Type {
    DIGITAL_SENSOR_WAIT, ANALOG_SENSOR_WAIT
  }
}
