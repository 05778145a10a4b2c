// Stands in for the host program: the host's texts, in English only.
package com.ur.i18n;

public class TextResource {
  public String Robot() {
    return "Robot";
  }

  public String Modbus() {
    return "Modbus";
  }

  public String Euromap67() {
    return "Euromap67";
  }

  public String internal() {
    return "Internal";
  }

  public String external() {
    return "External";
  }

  public String defaultLabel() {
    return "default";
  }

  public String Action() {
    return "Action";
  }

  public String ActionInProgram() {
    return "Action at program stop";
  }

  public String selectIo() {
    return "Select an I/O to configure it";
  }

  public String newName() {
    return "New name";
  }

  public String clearName() {
    return "Clear";
  }

  public String inputNames() {
    return "Input";
  }

  public String outputNames() {
    return "Output";
  }

  public String IOFilter() {
    return "View";
  }

  public String rename() {
    return "Rename";
  }

  public String signalOptions() {
    return "Signal options";
  }

  /** Indexed by an output's modification choice. */
  public String[] signalOptionChoices() {
    return new String[] {"Set in the I/O tab", "Locked in the I/O tab", "Locked, set by programs only"};
  }

  public String[] programStopChoices() {
    return new String[] {"Unchanged", "Low", "High", "High while running"};
  }
}
