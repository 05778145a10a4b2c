// Stands in for the host program: the part of a wait node's screen that one type of wait shows.
package com.ur.program.nodes.infrastructure.waitnode;

public interface WaitNodeViewPart {
}
