// Stands in for the host program: the tool communication settings; the module reads none of them.
package com.ur.monitor.model;

public class ToolCommInfo {
}
