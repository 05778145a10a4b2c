/*
 * Wires the I/O feature into the injection framework in two phases. bind maps implementation
 * classes onto interfaces and keyed extension points, and load fetches built instances to register
 * them for controller events and to hook up the setup tree and the RTDE publisher. A system
 * property read in bind decides which program-node view parts and which I/O tab mapping are
 * installed. IOActionService is registered for both robot-state and boolean-register events, so it
 * receives both input streams it compares.
 */
package com.ur.polyscope.io;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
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
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.domain.installation.PreCreateInstallation;
import com.ur.view.io.IOServiceImpl;

import gui.controllerinterface.GeneralPurposeRegisterListener;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.program.SetNode;
import gui.program.WaitNode;

public class ServiceBinderImpl implements ServicesBinder {

  @Override public void bind(Binder binder) {
    // RTDEPublisher becomes the RTDEAsyncListener implementation; load later fetches RTDEPublisher
    // to attach the subscribers.
    binder.bindClass(RTDEAsyncListener.class, RTDEPublisher.class);
    binder.bindToExtensionPoint(RTDESubscriber.class, RTDEGeneralPurposeBooleanRegisterSubscriber.class);
    binder.bindToExtensionPoint(DashBoardAction.class, TriggerIOChange.class);
    binder.bindToExtensionPoint(PreCreateInstallation.class, ResetIOsOnPreCreateInstallation.class);
    // Keyed binding so that RTDEMessageConsumer handles robot messages of type RTDE.
    binder.bindKeyToExtensionPoint(RobotMessageType.RTDE, RobotMessageConsumer.class, RTDEMessageConsumer.class);

    // A missing property defaults to g3, and the comparison is exact and case-sensitive, so only
    // "g5" selects this branch and a value such as "G5" falls through to the else branch.
    if (System.getProperty("polyscope.generation", "g3").equals("g5")) {
      // These keyed bindings choose the panel shown for each wait or set node type; the g3 branch
      // binds none of them.
      binder.bindKeyToExtensionPoint(WaitNode.Type.DIGITAL_SENSOR_WAIT, WaitNodeViewPart.class, WaitOnDigitalInputPanel.class);
      binder.bindKeyToExtensionPoint(WaitNode.Type.ANALOG_SENSOR_WAIT, WaitNodeViewPart.class, WaitOnAnalogInputPanel.class);
      binder.bindKeyToExtensionPoint(SetNode.Type.DIGITAL_OUTPUT_ACTION, SetNodeViewPart.class, SetDigitalOutputViewPart.class);
      binder.bindKeyToExtensionPoint(SetNode.Type.ANALOG_OUTPUT_ACTION, SetNodeViewPart.class, SetAnalogOutputViewPart.class);
      binder.bindKeyToExtensionPoint(SetNode.Type.EXPRESSION_OUTPUT_ACTION, SetNodeViewPart.class, SetOutputExpressionWithExpressionViewPart.class);

      //I/O tab contribution for G5 that matches the card panel contribution
      binder.bindToExtensionPoint(CardPanelMappedContribution.class, IOTabMappedContribution.class);
    } else {
      //G3 specific
      binder.bindToExtensionPoint(CardPanelMappedContribution.class, G3DummyIOTabMappedContribution.class);
    }
  }

  @Override public void load(Builder builder) {
    // Each registration subscribes the fetched instance to one event interface; IOActionService
    // appears twice because it implements both RobotStateListener and the boolean register
    // listener.
    EventNotificationService.register(null, RobotStateListener.class, builder.get(IOActionService.class));
    EventNotificationService.register(null, GeneralPurposeRegisterListener.Boolean.class, builder.get(IOActionService.class));
    // IOServiceImpl is subscribed to all three register kinds: boolean, integer and float.
    EventNotificationService.register(null, GeneralPurposeRegisterListener.Boolean.class, builder.get(IOServiceImpl.class));
    EventNotificationService.register(null, GeneralPurposeRegisterListener.Int.class, builder.get(IOServiceImpl.class));
    EventNotificationService.register(null, GeneralPurposeRegisterListener.Float.class, builder.get(IOServiceImpl.class));
    EventNotificationService.register(null, ControllerConnectionListener.class, builder.get(ResetIOsOnConnectionToController.class));
    SetupTreeContainer setupTreeContainer = builder.get(SetupTreeContainer.class);
    // Swaps the setup tree's top-level I/O node for a new SetupIoSetupTreeNode.
    setupTreeContainer.replaceTopLevelIONode(new SetupIoSetupTreeNode());
    RTDEPublisher rtdePublisher = builder.get(RTDEPublisher.class);
    // Hands the RTDESubscriber extensions, such as the boolean register subscriber bound in bind,
    // to the publisher.
    rtdePublisher.addSubscribers(builder.getExtensions(RTDESubscriber.class));
  }
}
