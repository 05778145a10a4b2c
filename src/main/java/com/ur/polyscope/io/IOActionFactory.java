/*
 * Creates actions that show the robot, Modbus or Euromap67 IO tab through a FlipManager, each with
 * a localized name and an InternalName value. setFlipManager has to be called first: each action
 * takes the flipManager field as it is when created, and the field starts out null.
 */
package com.ur.polyscope.io;

import com.ur.swing.FlipManager;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.view.gui.ViewContext;
import com.ur.view.io.Euromap67IOTab;
import com.ur.view.modbus.G5ModbusIOTab;

import javax.inject.Inject;
import javax.swing.Action;

public class IOActionFactory {

  private FlipManager flipManager;
  private ViewContext view;

  @Inject
  public IOActionFactory(ViewContext view) {
    this.view = view;
  }

  public void setFlipManager(FlipManager flipManager) {
    this.flipManager = flipManager;
  }

  public Action createShowRobotIOAction() {
    final Action result = new ShowScreenActionImpl(G5RobotIOTab.class, this.flipManager);
    result.putValue(Action.NAME, this.view.getTextResource().Robot());
    result.putValue("InternalName", G5RobotIOTab.SHOW_ROBOT_IO_TAB);
    return result;
  }

  public Action createShowModbusAction() {
    final Action result = new ShowScreenActionImpl(G5ModbusIOTab.class, this.flipManager);
    result.putValue(Action.NAME, this.view.getTextResource().Modbus());
    // Modbus uses a literal internal name, while the robot and Euromap actions take theirs from
    // constants on their tab classes.
    result.putValue("InternalName", "showModbus.ModbusIOTab");
    return result;
  }

  public Action createEuromapAction() {
    final Action result = new ShowScreenActionImpl(Euromap67IOTab.class, this.flipManager);
    result.putValue(Action.NAME, this.view.getTextResource().Euromap67());
    result.putValue("InternalName", Euromap67IOTab.SHOW_EUROMAP_TAB);
    return result;
  }
}
