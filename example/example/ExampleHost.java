// Does the host program's part, and no more: builds the I/O module, shows its two screens and answers dashboard lines.
package example;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Builder;
import com.ur.injection.GuiceBuilder;
import com.ur.polyscope.controllerinterface.ControllerConnectionListener;
import com.ur.polyscope.io.IOTab;
import com.ur.polyscope.io.ServiceBinderImpl;
import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.util.event.EventNotificationService;
import com.ur.view.domain.installation.PreCreateInstallation;

import gui.polyscope.setup.treenodes.SetupTreeContainer;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Holds only the static entry point; the private constructor below keeps the class from being
 * instantiated.
 */
public final class ExampleHost {
  private ExampleHost() {
  }

  /**
   * Works in three phases in a fixed order: build the injector and run the startup hooks, then
   * build and enter the screens on the Swing event thread, then answer standard input line by line
   * until the stream ends.
   */
  public static void main(String[] args) throws Exception {
    // The size the host's look and feel gives the pin name labels.
    UIManager.put("DigitalNamedIO.dimensions", new Dimension(250, 32));
    // This one builder serves all three phases; every screen and extension used below comes from
    // it.
    Builder builder = GuiceBuilder.create(new ServiceBinderImpl());
    // Pre-create hooks and the connection notice both run before any screen is built, so the
    // screens see the pin state these hooks leave.
    for (PreCreateInstallation each : builder.getExtensions(PreCreateInstallation.class)) {
      each.preCreateInstallation();
    }
    EventNotificationService.notifyListeners(ControllerConnectionListener.class,
        ControllerConnectionListener::connectedToController);

    // invokeAndWait blocks main until both screens are built and entered, so reading standard
    // input starts only after they exist.
    SwingUtilities.invokeAndWait(() -> {
      Class<? extends CardPanel> ioTabClass = IOTab.class;
      // Each contribution may map the class chosen so far to another one, and the maps apply in
      // order: if one maps IOTab to X and a later one maps X to Y, Y is built. A class absent from
      // a map is kept.
      for (CardPanelMappedContribution each : builder.getExtensions(CardPanelMappedContribution.class)) {
        ioTabClass = each.mappedContribution().getOrDefault(ioTabClass, ioTabClass);
      }
      CardPanel ioTab = builder.get(ioTabClass);
      // The setup screen's class comes from the top-level I/O node of the setup tree, so that node
      // decides which screen is shown.
      CardPanel setupScreen = builder.get(builder.get(SetupTreeContainer.class).getTopLevelIONode().getScreenClass());
      JFrame frame = new JFrame("I/O");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      JTabbedPane screens = new JTabbedPane();
      screens.addTab("I/O", ioTab);
      screens.addTab("Installation: I/O setup", setupScreen);
      frame.add(screens);
      frame.setSize(1200, 850);
      frame.setVisible(true);
      // Each screen is entered once, with a null context, after the frame is visible, and is never
      // exited.
      ioTab.enter(null);
      setupScreen.enter(null);
    });

    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line = input.readLine(); line != null; line = input.readLine()) {
      // This reply stands when no action claims the line.
      String reply = "not handled: " + line;
      // Only the first action whose canHandleMessage accepts the line runs; later ones are not
      // asked.
      for (DashBoardAction each : builder.getExtensions(DashBoardAction.class)) {
        if (each.canHandleMessage(line)) {
          reply = each.execute(line);
          break;
        }
      }
      System.out.println(reply);
    }
    // End of input ends the process, closing the window as well.
    System.exit(0);
  }
}
