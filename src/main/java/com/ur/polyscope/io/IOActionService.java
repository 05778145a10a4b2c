/*
 * Turns changes in the robot's digital inputs and general purpose boolean input registers into
 * press and release calls on the actions bound to the matching pins. Each update compares the new
 * byte array with the copy kept from the previous update, index by index. Only indexes that differ
 * reach performActionForPin, where every action passes through the filter list before it runs.
 * Robot-state inputs fire for every pin on the first update, while boolean registers stay silent
 * until a second update gives them a baseline.
 */
package com.ur.polyscope.io;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.PinAction;

import gui.controllerinterface.GeneralPurposeRegisterListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IOActionService implements RobotStateListener, GeneralPurposeRegisterListener.Boolean {
  private final IOService ioService;
  private byte[] standardBefore = null;
  private byte[] toolBefore = null;
  private byte[] configurableBefore = null;
  private byte[] booleanRegistersBefore = null;

  /**
   * Copy-on-write lets filters be added or removed while an update is iterating them; the
   * null/NONE filter is added first in the constructor.
   */
  private List<ActionFilter> filters = new CopyOnWriteArrayList<>();

  @Inject
  IOActionService(IOService ioService) {
    this.ioService = ioService;
    filters.add(new FilterOnEmptyOrNull());
  }

  public void updateRobotState(RobotState robotState) {
    byte[] standardNow = robotState.digitalIn;
    byte[] toolNow = robotState.toolIn;
    byte[] configurableNow = robotState.configurableIn;

    performActionOnChangeOrInitialization(ioService.getStandardDigitalInputPins(), standardBefore, standardNow);
    performActionOnChangeOrInitialization(ioService.getToolDigitalInputPins(), toolBefore, toolNow);
    performActionOnChangeOrInitialization(ioService.getConfigurableDigitalInputPins(), configurableBefore, configurableNow);

    // Cloning keeps a private baseline, so later changes to the caller's arrays cannot hide or
    // invent a change on the next update.
    standardBefore = standardNow.clone();
    toolBefore = toolNow.clone();
    configurableBefore = configurableNow.clone();
  }

  private void performActionOnChangeOrInitialization(Pin<?>[] pins, byte[] lastConfiguration, byte[] currentConfiguration) {
    if (lastConfiguration != null) {
      performActionsOnChange(pins, lastConfiguration, currentConfiguration);
    } else {
      // No previous state yet: compare against the inverse so every pin is treated as changed
      performActionsOnChange(pins, invert(currentConfiguration), currentConfiguration);
    }
  }

  private byte[] invert(byte[] now) {
    byte[] result = new byte[now.length];
    // Zero becomes 1 and any nonzero value becomes 0, so every index differs from now; for example
    // {0,1} gives {1,0}.
    for (int i = 0; i < result.length; i++) result[i] = (byte)(now[i] == 0 ? 1 : 0);
    return result;
  }

  @Override
  public void updateBooleanRegisters(boolean[] inputRegisters, boolean[] outputRegisters) {
    byte[] booleanRegistersNow = new byte[inputRegisters.length];
    for (int i = 0; i < inputRegisters.length; i++) booleanRegistersNow[i] = (byte)(inputRegisters[i] ? 1 : 0);

    // The first register update only records a baseline, so no actions fire for register values
    // already set at startup.
    if (booleanRegistersBefore != null) {
      performActionsOnChange(ioService.getGeneralPurposeBooleanInputRegisters(), booleanRegistersBefore, booleanRegistersNow);
    }
    booleanRegistersBefore = booleanRegistersNow.clone();
  }

  public void addActionFilter(ActionFilter actionFilter) {
    filters.add(actionFilter);
  }

  public void removeActionFilter(ActionFilter filter) {
    filters.remove(filter);
  }

  private void performActionsOnChange(Pin<?>[] pins, byte[] before, byte[] now) {
    // Only indexes covered by all three arrays are checked; for example 8 pins, 10 bytes before
    // and 8 bytes now checks indexes 0 to 7.
    int length = Math.min(Math.min(before.length, now.length), pins.length);
    for (int i = 0; i < length; i++) {
      // Any nonzero byte counts as on; for example before {0,1} and now {1,1} calls onPress for
      // pins[0] only.
      if (different(before[i], now[i])) performActionForPin(pins[i], now[i] != 0);
    }
  }

  private void performActionForPin(Pin<?> pin, boolean on) {
    // Pins that are not InputActionPin carry no action and are skipped silently.
    if (pin instanceof InputActionPin) {
      PinAction action = ((InputActionPin)pin).getIOPinAction();
      if (filter(action)) return;
      if (on) action.onPress();
      else action.onRelease();
    }
  }

  private boolean filter(PinAction action) {
    for (ActionFilter each : filters) {
      // The first filter that returns true suppresses the action, and the later filters are not
      // consulted.
      if (each.filter(action)) return true;
    }
    return false;
  }

  private boolean different(byte before, byte now) {
    return before != now;
  }

  private class FilterOnEmptyOrNull implements ActionFilter {
    @Override
    public boolean filter(PinAction action) {
      return action == null || action == InputPinAction.NONE;
    }
  }
}
