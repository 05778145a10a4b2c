/*
 * Prepares a fresh build of the module for each test, with the generation passed through a system
 * property. Before building, it unregisters listeners of the robot-state, controller-connection
 * and register event types. It also presses name labels and records pin actions.
 */
package com.ur.polyscope.io;

import com.ur.injection.Builder;
import com.ur.injection.GuiceBuilder;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.io.pin.PinAction;

import gui.controllerinterface.GeneralPurposeRegisterListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/** Builds the module as the host does, without the listeners of modules built before. */
final class TestHost {
  private TestHost() {
  }

  static Builder build(String generation) {
    if (generation == null) {
      // A null generation clears the property, and the tests then expect the G3 classes, such as
      // IONamesTab.
      System.clearProperty("polyscope.generation");
    } else {
      System.setProperty("polyscope.generation", generation);
    }
    for (Class<?> type : new Class<?>[] {RobotStateListener.class, ControllerConnectionListener.class,
        GeneralPurposeRegisterListener.Boolean.class, GeneralPurposeRegisterListener.Int.class,
        GeneralPurposeRegisterListener.Float.class}) {
      EventNotificationService.unregister(null, type);
    }
    // create binds the single ServiceBinderImpl module, then loads it.
    return GuiceBuilder.create(new ServiceBinderImpl());
  }

  /** Presses the mouse on the name label of a DigitalNamedIO or G5DigitalNamedIO. */
  static void click(Container namedIO) {
    Component label = namedIO.getComponent(0);
    // Sends only a press, at (1, 1) with a click count of 1 and no modifiers, straight to the
    // label, so the label need not be shown. The tests' toggles show the labels act on the press
    // alone.
    label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
  }

  /** An action that records its presses and releases. */
  static final class RecordingAction implements PinAction {
    /**
     * Holds "press" and "release" in the order the pin action was called.
     */
    final List<String> calls = new ArrayList<>();

    @Override public void onPress() {
      calls.add("press");
    }

    @Override public void onRelease() {
      calls.add("release");
    }

    @Override public String getShortFunctionName() {
      return "Rec";
    }

    @Override public String getLocalizedName() {
      return "Recording";
    }
  }
}
