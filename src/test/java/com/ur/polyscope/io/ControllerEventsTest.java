/*
 * Drives the I/O module through a host built by TestHost and checks the results. Each test feeds
 * in one kind of event: robot states, boolean register samples, dashboard lines, RTDE message
 * bytes, controller connections or pre-create hooks. It then checks either the calls recorded by a
 * RecordingAction set on a pin, or the pin's state afterwards. Under JUnit's default lifecycle,
 * each test method gets a new instance and so a new builder.
 */
package com.ur.polyscope.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Builder;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.ReportLevel;
import com.ur.view.domain.installation.PreCreateInstallation;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.DigitalIOPin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;
import com.ur.view.io.pin.OutputPinAction;
import com.ur.view.io.pin.Pin;

import gui.controllerinterface.GeneralPurposeRegisterListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class ControllerEventsTest {
  private final Builder builder = TestHost.build(null);
  private final IOService ioService = builder.get(IOService.class);

  /**
   * The cast requires a pin that takes input actions.
   */
  private TestHost.RecordingAction giveAction(Pin<?> pin) {
    TestHost.RecordingAction action = new TestHost.RecordingAction();
    ((InputActionPin) pin).setIOPinAction(action);
    return action;
  }

  /**
   * Only index 0 of each input array is set; every other entry keeps its constructed value.
   */
  private static void publish(int standard, int tool, int configurable) {
    RobotState state = new RobotState(true);
    state.digitalIn[0] = (byte) standard;
    state.toolIn[0] = (byte) tool;
    state.configurableIn[0] = (byte) configurable;
    RobotState.publish(state);
  }

  private static void sampleRegisters(boolean first) {
    EventNotificationService.notifyListeners(GeneralPurposeRegisterListener.Boolean.class,
        each -> each.updateBooleanRegisters(new boolean[] {first, false, false, false}, new boolean[0]));
  }

  @Test
  void inputActionsRunOnTheEdgesOfDigitalInputs() {
    TestHost.RecordingAction standard = giveAction(ioService.getStandardDigitalInputPins()[0]);
    TestHost.RecordingAction tool = giveAction(ioService.getToolDigitalInputPins()[0]);
    TestHost.RecordingAction configurable = giveAction(ioService.getConfigurableDigitalInputPins()[0]);

    // The first state fires every input with an action, at its level.
    publish(1, 0, 1);
    assertEquals(List.of("press"), standard.calls);
    assertEquals(List.of("release"), tool.calls);
    assertEquals(List.of("press"), configurable.calls);

    // The repeated state fires nothing. Then the standard input falls 1 to 0 (release), the tool
    // input rises 0 to 1 (press), and the configurable input stays at 1 (no call).
    publish(1, 0, 1);
    publish(0, 1, 1);
    assertEquals(List.of("press", "release"), standard.calls);
    assertEquals(List.of("release", "press"), tool.calls);
    assertEquals(List.of("press"), configurable.calls);
  }

  @Test
  void registerActionsRunOnChangesAfterTheFirstSample() {
    TestHost.RecordingAction action = giveAction(ioService.getGeneralPurposeBooleanInputRegisters()[0]);

    // Unlike digital inputs, the first register sample only sets the baseline and runs no action.
    sampleRegisters(true);
    assertEquals(List.of(), action.calls);
    sampleRegisters(false);
    sampleRegisters(true);
    assertEquals(List.of("release", "press"), action.calls);
  }

  @Test
  void filteredActionsDoNotRunUntilTheFilterIsRemoved() {
    TestHost.RecordingAction action = giveAction(ioService.getStandardDigitalInputPins()[0]);
    IOActionService actionService = builder.get(IOActionService.class);
    // Blocks exactly this test's action and nothing else.
    ActionFilter filter = each -> each == action;
    // The first state fires the action at level 0, recording "release".
    publish(0, 0, 0);

    actionService.addActionFilter(filter);
    // The rising edge happens while the filter is in place, so no "press" is recorded.
    publish(1, 0, 0);
    actionService.removeActionFilter(filter);
    // After the filter is removed, the falling edge runs "release", giving the two asserted calls.
    publish(0, 0, 0);
    assertEquals(List.of("release", "release"), action.calls);
  }

  /**
   * Mirrors the host's dashboard loop but returns null when no action accepts the line.
   */
  private String dashboard(String line) {
    for (DashBoardAction each : builder.getExtensions(DashBoardAction.class)) {
      if (each.canHandleMessage(line)) {
        return each.execute(line);
      }
    }
    return null;
  }

  @Test
  void setioPulsesAStandardInputLowThenHigh() {
    TestHost.RecordingAction action = giveAction(ioService.getStandardDigitalInputPins()[0]);
    publish(1, 0, 0);
    // The first state recorded a "press"; clearing it leaves only the calls made by setio.
    action.calls.clear();

    // setio drives the input low and then high, so the action sees "release" and then "press".
    assertEquals("set digital_in[0] to low and hi.", dashboard("setio digital_in[0]"));
    assertEquals(List.of("release", "press"), action.calls);
  }

  @Test
  void setioRefusesUnknownAndNonStandardPinsAndOtherLines() {
    ioService.getStandardDigitalInputPins()[1].setDefinedName("gripper");
    TestHost.RecordingAction action = giveAction(ioService.getStandardDigitalInputPins()[1]);
    // A state with default inputs gives the action its first level before setio runs; the
    // following line checks only the pulse.
    RobotState.publish(new RobotState(true));

    // The pin is addressed by its defined name, and the reply uses that name.
    assertEquals("set gripper to low and hi.", dashboard("setio gripper"));
    assertEquals(List.of("release", "press"), action.calls);
    // An unknown name and a tool input both get "unrecognized pin"; "hello" and a bare "setio" are
    // handled by no action.
    assertEquals("unrecognized pin nosuch", dashboard("setio nosuch"));
    assertEquals("unrecognized pin tool_in[0]", dashboard("setio tool_in[0]"));
    assertNull(dashboard("hello"));
    assertNull(dashboard("setio"));
  }

  @Test
  void rtdeTextMessagesAreReadFromTheBytes() throws Exception {
    RobotMessageConsumer consumer = builder.getExtension(RobotMessageType.RTDE, RobotMessageConsumer.class);
    RobotMessage message = new RobotMessage();

    // As asserted, each string is a length byte followed by its characters; the final byte gives
    // the report level, 1 here giving ERROR. The return value is the number of bytes consumed, 1 +
    // 3 + 1 + 2 + 1 = 8.
    assertEquals(8, consumer.consume(bytes(3, 'a', 'b', 'c', 2, 'x', 'y', 1), 8, message));
    assertEquals("abc", message.message);
    assertEquals("xy", message.rtdeMessageSource);
    assertEquals(ReportLevel.ERROR, message.warningLevel);
    assertTrue(consumer.sendNotification());

    // Zero lengths give empty strings, and the final 3 gives INFO.
    assertEquals(3, consumer.consume(bytes(0, 0, 3), 3, message));
    assertEquals("", message.message);
    assertEquals("", message.rtdeMessageSource);
    assertEquals(ReportLevel.INFO, message.warningLevel);
  }

  private static DataInputStream bytes(int... values) {
    byte[] bytes = new byte[values.length];
    for (int i = 0; i < values.length; i++) {
      // Each int is cut to its low byte.
      bytes[i] = (byte) values[i];
    }
    return new DataInputStream(new ByteArrayInputStream(bytes));
  }

  @Test
  void eachConnectionResetsOutputActionsThenSetsTheControllerState() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream standardOut = System.out;
    // Captures everything the listeners print; the stream flushes on each println.
    System.setOut(new PrintStream(out, true));
    try {
      for (int i = 0; i < 2; i++) {
        EventNotificationService.notifyListeners(ControllerConnectionListener.class,
            ControllerConnectionListener::connectedToController);
      }
    } finally {
      // Standard output is restored even when a notification throws.
      System.setOut(standardOut);
    }
    String once = "host: output actions reset" + System.lineSeparator() + "host: controller state set" + System.lineSeparator();
    // Each connection prints both lines in this order, and a second connection repeats them.
    assertEquals(once + once, out.toString());
  }

  @Test
  void pinNamesAndActionsAreResetBeforeAnInstallationIsCreated() {
    DigitalIOPin input = (DigitalIOPin) ioService.getStandardDigitalInputPins()[2];
    DigitalIOPin output = (DigitalIOPin) ioService.getPinWithName("digital_out[2]");
    input.setDefinedName("start");
    input.setIOPinAction(InputPinAction.START_PROGRAM);
    output.setOutputAction(OutputPinAction.PROGRAM_RUNNING);

    // Runs every pre-create hook, as the host does at startup.
    builder.getExtensions(PreCreateInstallation.class).forEach(PreCreateInstallation::preCreateInstallation);
    assertNull(input.getDefinedName());
    assertEquals(InputPinAction.NONE, input.getIOPinAction());
    assertEquals(OutputPinAction.NONE, output.getOutputAction());
  }
}
