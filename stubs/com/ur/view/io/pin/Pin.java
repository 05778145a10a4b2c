// Stands in for the host program: one I/O signal of the robot, by index, with its default and user-defined names.
package com.ur.view.io.pin;

import com.ur.lang.StringUtils;

public abstract class Pin<T> {
  private final int pin;
  private final boolean input;
  private final String defaultName;
  private String definedName;
  private T value;

  protected Pin(int pin, boolean input, String defaultName) {
    this.pin = pin;
    this.input = input;
    this.defaultName = defaultName;
  }

  public int getPin() {
    return pin;
  }

  public boolean isInput() {
    return input;
  }

  public String getDefaultName() {
    return defaultName;
  }

  /** The defined name, or the default name when none is defined. */
  public String getDisplayName() {
    return StringUtils.isNullOrOnlyWhitespace(definedName) ? defaultName : definedName;
  }

  public String getDefinedName() {
    return definedName;
  }

  public void setDefinedName(String definedName) {
    this.definedName = definedName;
  }

  /** True when no safety function is assigned to the pin. */
  public boolean isUnassigned() {
    return true;
  }

  public T getValue() {
    return value;
  }

  public void setValue(T value) {
    this.value = value;
  }
}
