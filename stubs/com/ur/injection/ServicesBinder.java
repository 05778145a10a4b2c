// Stands in for the host program: what a module hands the host to be bound and loaded.
package com.ur.injection;

public interface ServicesBinder {
  void bind(Binder binder);

  void load(Builder builder);
}
