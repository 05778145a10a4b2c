// Stands in for the host program: told of each sample of the general purpose registers.
package gui.controllerinterface;

public interface GeneralPurposeRegisterListener {
  interface Boolean {
    void updateBooleanRegisters(boolean[] inputRegisters, boolean[] outputRegisters);
  }

  interface Int {
    void updateIntRegisters(int[] inputRegisters, int[] outputRegisters);
  }

  interface Float {
    void updateFloatRegisters(float[] inputRegisters, float[] outputRegisters);
  }
}
