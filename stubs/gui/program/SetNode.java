// Stands in for the host program: the program's set node.
package gui.program;

public class SetNode {
  public enum Type {
    DIGITAL_OUTPUT_ACTION, ANALOG_OUTPUT_ACTION, EXPRESSION_OUTPUT_ACTION
  }
}
