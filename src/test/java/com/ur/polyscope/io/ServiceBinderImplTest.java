/*
 * Checks what ServiceBinderImpl binds through the test Guice builder for each generation. For G5
 * it expects the IOTab-to-G5IOTab card mapping, view parts keyed by wait and set node types, and
 * one RTDE publisher object serving as the async listener. It also expects an RTDE subscriber, a
 * message consumer keyed by message type, a TriggerIOChange dashboard action, and G5IONamesTab as
 * the I/O node's screen. For the default generation it expects an empty mapping, no view parts,
 * and IONamesTab.
 */
package com.ur.polyscope.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Builder;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.io.internal.TriggerIOChange;
import com.ur.polyscope.io.program.SetAnalogOutputViewPart;
import com.ur.polyscope.io.program.SetDigitalOutputViewPart;
import com.ur.polyscope.io.program.SetOutputExpressionWithExpressionViewPart;
import com.ur.polyscope.io.program.WaitOnAnalogInputPanel;
import com.ur.polyscope.io.program.WaitOnDigitalInputPanel;
import com.ur.polyscope.io.rtde.RTDEAsyncListener;
import com.ur.polyscope.io.rtde.RTDEGeneralPurposeBooleanRegisterSubscriber;
import com.ur.polyscope.io.rtde.RTDEMessageConsumer;
import com.ur.polyscope.io.rtde.RTDEPublisher;
import com.ur.polyscope.io.rtde.RTDESubscriber;
import com.ur.program.nodes.infrastructure.setnode.SetNodeViewPart;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.view.constants.comm.RobotMessageType;

import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.program.SetNode;
import gui.program.WaitNode;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ServiceBinderImplTest {

  @Test
  void g5BindsTheViewPartsAndMapsTheIOTab() {
    Builder builder = TestHost.build("g5");

    // Only the first card panel contribution is read, and its map must hold exactly this one
    // entry.
    assertEquals(Map.of(IOTab.class, G5IOTab.class),
        builder.getExtensions(CardPanelMappedContribution.class).iterator().next().mappedContribution());
    assertInstanceOf(WaitOnDigitalInputPanel.class, builder.getExtension(WaitNode.Type.DIGITAL_SENSOR_WAIT, WaitNodeViewPart.class));
    assertInstanceOf(WaitOnAnalogInputPanel.class, builder.getExtension(WaitNode.Type.ANALOG_SENSOR_WAIT, WaitNodeViewPart.class));
    assertInstanceOf(SetDigitalOutputViewPart.class, builder.getExtension(SetNode.Type.DIGITAL_OUTPUT_ACTION, SetNodeViewPart.class));
    assertInstanceOf(SetAnalogOutputViewPart.class, builder.getExtension(SetNode.Type.ANALOG_OUTPUT_ACTION, SetNodeViewPart.class));
    assertInstanceOf(SetOutputExpressionWithExpressionViewPart.class,
        builder.getExtension(SetNode.Type.EXPRESSION_OUTPUT_ACTION, SetNodeViewPart.class));
    // Both lookups must give the same object, so one RTDE object serves as publisher and async
    // listener.
    assertSame(builder.get(RTDEPublisher.class), builder.get(RTDEAsyncListener.class));
    assertInstanceOf(RTDEGeneralPurposeBooleanRegisterSubscriber.class,
        builder.getExtensions(RTDESubscriber.class).iterator().next());
    assertInstanceOf(RTDEMessageConsumer.class, builder.getExtension(RobotMessageType.RTDE, RobotMessageConsumer.class));
    // anyMatch lets other dashboard actions share the set; only one TriggerIOChange is required.
    assertTrue(builder.getExtensions(DashBoardAction.class).stream().anyMatch(TriggerIOChange.class::isInstance));
    assertEquals(G5IONamesTab.class, builder.get(SetupTreeContainer.class).getTopLevelIONode().getScreenClass());
  }

  @Test
  void g3MapsNothingAndBindsNoViewPart() {
    Builder builder = TestHost.build(null);

    // The contribution is still bound for G3, but its map is empty.
    assertEquals(Collections.emptyMap(),
        builder.getExtensions(CardPanelMappedContribution.class).iterator().next().mappedContribution());
    // getExtension gives null when nothing is bound under the key, including when no map of that
    // extension point exists at all.
    assertNull(builder.getExtension(WaitNode.Type.DIGITAL_SENSOR_WAIT, WaitNodeViewPart.class));
    assertNull(builder.getExtension(SetNode.Type.DIGITAL_OUTPUT_ACTION, SetNodeViewPart.class));
    assertEquals(IONamesTab.class, builder.get(SetupTreeContainer.class).getTopLevelIONode().getScreenClass());
  }
}
