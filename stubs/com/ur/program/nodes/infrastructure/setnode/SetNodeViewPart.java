// Stands in for the host program: the part of a set node's screen that one type of action shows.
package com.ur.program.nodes.infrastructure.setnode;

public interface SetNodeViewPart {
}
