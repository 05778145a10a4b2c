// Stands in for the host program: the robot's I/O signals, kept in memory; outputs are printed as the host would send them.
package com.ur.view.io;

import com.ur.view.io.pin.BooleanRegisterPin;
import com.ur.view.io.pin.ConfigurableIOPin;
import com.ur.view.io.pin.DigitalIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.StandardIOPin;
import com.ur.view.io.pin.ToolIOPin;

import gui.controllerinterface.GeneralPurposeRegisterListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.inject.Singleton;

@Singleton
public class IOServiceImpl implements IOService, GeneralPurposeRegisterListener.Boolean,
    GeneralPurposeRegisterListener.Int, GeneralPurposeRegisterListener.Float {
  private final Pin<?>[] standardInputs = pins(8, true, StandardIOPin::new);
  private final Pin<?>[] configurableInputs = pins(8, true, ConfigurableIOPin::new);
  private final Pin<?>[] toolInputs = pins(2, true, ToolIOPin::new);
  private final BooleanRegisterPin[] booleanInputRegisters = {
      new BooleanRegisterPin(0), new BooleanRegisterPin(1), new BooleanRegisterPin(2), new BooleanRegisterPin(3)};
  private final List<Pin<?>> pins = new ArrayList<>();

  public IOServiceImpl() {
    pins.addAll(Arrays.asList(standardInputs));
    pins.addAll(Arrays.asList(pins(8, false, StandardIOPin::new)));
    pins.addAll(Arrays.asList(configurableInputs));
    pins.addAll(Arrays.asList(pins(8, false, ConfigurableIOPin::new)));
    pins.addAll(Arrays.asList(toolInputs));
    pins.addAll(Arrays.asList(pins(2, false, ToolIOPin::new)));
    pins.addAll(Arrays.asList(booleanInputRegisters));
  }

  private static Pin<?>[] pins(int count, boolean input, BiFunction<Integer, java.lang.Boolean, Pin<?>> create) {
    Pin<?>[] result = new Pin<?>[count];
    for (int i = 0; i < count; i++) {
      result[i] = create.apply(i, input);
    }
    return result;
  }

  @Override public boolean isType(Class<? extends Pin<?>> pinType) {
    return pins.stream().anyMatch(pinType::isInstance);
  }

  @Override public Collection<Pin<?>> getAllPins() {
    return pins;
  }

  @Override public Collection<? extends Pin<?>> getAllOutputs() {
    return pins.stream().filter(pin -> !pin.isInput()).collect(Collectors.toList());
  }

  @Override public Collection<? extends Pin<?>> getAllInputs() {
    return pins.stream().filter(Pin::isInput).collect(Collectors.toList());
  }

  @Override public void resetPinNamesAndActions() {
    for (Pin<?> pin : pins) {
      pin.setDefinedName(null);
      if (pin instanceof InputActionPin) {
        ((InputActionPin) pin).setIOPinAction(InputPinAction.NONE);
      }
      if (pin instanceof DigitalIOPin) {
        ((DigitalIOPin) pin).setOutputAction(OutputPinAction.NONE);
      }
    }
  }

  @Override public Pin<?> getPinWithName(String name) {
    for (Pin<?> pin : pins) {
      if (name.equals(pin.getDefinedName()) || name.equals(pin.getDefaultName())) {
        return pin;
      }
    }
    return null;
  }

  @Override public Pin<?>[] getStandardDigitalInputPins() {
    return standardInputs;
  }

  @Override public Pin<?>[] getToolDigitalInputPins() {
    return toolInputs;
  }

  @Override public Pin<?>[] getConfigurableDigitalInputPins() {
    return configurableInputs;
  }

  @Override public Pin<?>[] getGeneralPurposeBooleanInputRegisters() {
    return booleanInputRegisters;
  }

  @Override public void setDigitalOutput(Pin<?> pin, boolean high) {
    ((DigitalIOPin) pin).setValue(high);
    System.out.println("host: set " + pin.getDefaultName() + (high ? " high" : " low"));
  }

  @Override public void updateBooleanRegisters(boolean[] inputRegisters, boolean[] outputRegisters) {
    for (int i = 0; i < Math.min(inputRegisters.length, booleanInputRegisters.length); i++) {
      booleanInputRegisters[i].setValue(inputRegisters[i]);
    }
  }

  /** This stand-in has no integer register pins. */
  @Override public void updateIntRegisters(int[] inputRegisters, int[] outputRegisters) {
  }

  /** This stand-in has no float register pins. */
  @Override public void updateFloatRegisters(float[] inputRegisters, float[] outputRegisters) {
  }
}
