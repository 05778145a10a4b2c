package com.ur.polyscope.io.program;

import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;

/**
 * The G5 view part of a node that sets an output to an expression.
 */
public class SetOutputExpressionWithExpressionViewPart implements SetNodeViewPart {
}
