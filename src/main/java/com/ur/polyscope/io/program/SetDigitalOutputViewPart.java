package com.ur.polyscope.io.program;

import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;

/**
 * The G5 view part of a node that sets a digital output.
 */
public class SetDigitalOutputViewPart implements SetNodeViewPart {
}
