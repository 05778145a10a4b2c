// Stands in for the host program: builds the modules' bindings with Guice (linked bindings, Multibinder, MapBinder).
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Types;
import com.ur.view.io.IOService;
import com.ur.view.io.IOServiceImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class GuiceBuilder implements Builder {
  private final Injector injector;

  /** Binds every module, makes the injector, then loads every module. */
  public static Builder create(ServicesBinder... modules) {
    GuiceBuilder builder = new GuiceBuilder(modules);
    for (ServicesBinder module : modules) {
      module.load(builder);
    }
    return builder;
  }

  private GuiceBuilder(ServicesBinder... modules) {
    injector = Guice.createInjector(new AbstractModule() {
      @Override protected void configure() {
        bind(Builder.class).toInstance(GuiceBuilder.this);
        bind(IOService.class).to(IOServiceImpl.class);
        Binder binder = new Binder() {
          @Override public <T> void bindClass(Class<T> type, Class<? extends T> implementation) {
            bind(type).to(implementation);
          }

          @Override public <T> void bindToExtensionPoint(Class<T> extensionPoint, Class<? extends T> extension) {
            Multibinder.newSetBinder(binder(), extensionPoint).addBinding().to(extension);
          }

          @Override public <K, T> void bindKeyToExtensionPoint(K key, Class<T> extensionPoint, Class<? extends T> extension) {
            MapBinder.newMapBinder(binder(), Object.class, extensionPoint).addBinding(key).to(extension);
          }
        };
        for (ServicesBinder module : modules) {
          module.bind(binder);
        }
      }
    });
  }

  @Override public <T> T get(Class<T> type) {
    return injector.getInstance(type);
  }

  @SuppressWarnings("unchecked")
  @Override public <T> Collection<T> getExtensions(Class<T> extensionPoint) {
    Key<?> key = Key.get(Types.setOf(extensionPoint));
    return injector.getExistingBinding(key) == null
        ? Collections.emptySet() : (Collection<T>) injector.getInstance(key);
  }

  @SuppressWarnings("unchecked")
  @Override public <T> T getExtension(Object key, Class<T> extensionPoint) {
    Key<?> mapKey = Key.get(Types.mapOf(Object.class, extensionPoint));
    return injector.getExistingBinding(mapKey) == null
        ? null : ((Map<Object, T>) injector.getInstance(mapKey)).get(key);
  }
}
