// Stands in for the host program: listeners registered by owner and type, notified by the host.
package com.ur.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventNotificationService {
  private static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<>();

  private EventNotificationService() {
  }

  public static <T> void register(Object owner, Class<T> type, T listener) {
    REGISTRATIONS.add(new Registration(owner, type, listener));
  }

  /** Removes every listener of the type that the owner registered. */
  public static void unregister(Object owner, Class<?> type) {
    REGISTRATIONS.removeIf(each -> each.owner == owner && each.type == type);
  }

  /** The host's side: tells every listener of the type. */
  public static <T> void notifyListeners(Class<T> type, Consumer<? super T> call) {
    for (Registration each : REGISTRATIONS) {
      if (each.type == type) {
        call.accept(type.cast(each.listener));
      }
    }
  }

  private static final class Registration {
    final Object owner;
    final Class<?> type;
    final Object listener;

    Registration(Object owner, Class<?> type, Object listener) {
      this.owner = owner;
      this.type = type;
      this.listener = listener;
    }
  }
}
