// Stands in for the host program: the installation and its components; prints what the host would do with them.
package gui.installation;

import com.ur.polyscope.viewfacade.installation.IRobotInstallation;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class RobotInstallationLookupService {
  private final Map<Class<?>, Object> components = new HashMap<>();
  private final IRobotInstallation installation = new IRobotInstallation() {
    @Override public void resetOutputActions() {
      System.out.println("host: output actions reset");
    }

    @Override public void setControllerState() {
      System.out.println("host: controller state set");
    }
  };

  public IRobotInstallation getInstallation() {
    return installation;
  }

  /** One instance per component class. */
  public synchronized <T> T getComponent(Class<T> componentClass) {
    return componentClass.cast(components.computeIfAbsent(componentClass, type -> {
      try {
        return type.getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(type + " is no installation component", e);
      }
    }));
  }
}
