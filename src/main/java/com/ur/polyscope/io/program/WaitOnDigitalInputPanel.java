package com.ur.polyscope.io.program;

import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;

/**
 * The G5 view part of a node that waits for a digital input.
 */
public class WaitOnDigitalInputPanel implements WaitNodeViewPart {
}
