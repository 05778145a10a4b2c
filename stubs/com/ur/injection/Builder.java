// Stands in for the host program: looks up what the modules bound.
package com.ur.injection;

import java.util.Collection;

public interface Builder {
  <T> T get(Class<T> type);

  <T> Collection<T> getExtensions(Class<T> extensionPoint);

  /** The extension bound under the key, or null. */
  <T> T getExtension(Object key, Class<T> extensionPoint);
}
