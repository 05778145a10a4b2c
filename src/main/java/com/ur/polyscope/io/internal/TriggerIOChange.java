/*
 * Handles the dashboard command "setio <name>" by making the named standard digital input look as
 * if it went low and then high, so IOActionService runs that pin's release and press actions
 * without a real signal change.
 */
package com.ur.polyscope.io.internal;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.monitor.RobotState;
import com.ur.polyscope.io.IOActionService;
import com.ur.view.io.IOService;
import com.ur.view.io.pin.Pin;
import com.ur.view.io.pin.StandardIOPin;

import javax.inject.Inject;

public class TriggerIOChange implements DashBoardAction {
  private final static ScriptActionDefinitionParser setIO = new ScriptActionDefinitionParser("setio <arg>");
  private final IOService service;
  private IOActionService actionService;

  @Inject
  TriggerIOChange(IOService service, IOActionService actionService) {
    this.service = service;
    this.actionService = actionService;
  }

  @Override
  public boolean canHandleMessage(String input) {
    return setIO.isMatch(input);
  }

  @Override
  public String execute(String input) {
    String ioName = setIO.getArgument(0, input);
    // A null result or a pin of any other type fails the instanceof check and takes the
    // unrecognized branch.
    Pin pin = service.getPinWithName(ioName);
    if (pin instanceof StandardIOPin) {
      // Feed a low and then a high state for the pin to trigger its actions
      final byte[] digitalInCopy = RobotState.getLatestRobotState().digitalIn.clone();
      // Starts from the latest real inputs so only this pin's byte changes; the low step fires
      // onRelease only if the stored baseline for the pin was high.
      digitalInCopy[pin.getPin()] = 0;
      actionService.updateRobotState(new RobotState(true) {{
        // Each state gets its own clone because digitalInCopy is changed again before the high
        // step.
        digitalIn = digitalInCopy.clone();
      }});
      digitalInCopy[pin.getPin()] = 1;
      actionService.updateRobotState(new RobotState(true) {{
        digitalIn = digitalInCopy.clone();
      }});
      return "set " + ioName + " to low and hi.";
    } else {
      return "unrecognized pin " + ioName;
    }
  }

}
