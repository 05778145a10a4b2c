// Stands in for the host program: the bindings a module may ask for.
package com.ur.injection;

public interface Binder {
  <T> void bindClass(Class<T> type, Class<? extends T> implementation);

  <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> extension);

  <K, T> void bindKeyToExtensionPoint(K key, Class<T> extensionPoint, Class<? extends T> extension);
}
