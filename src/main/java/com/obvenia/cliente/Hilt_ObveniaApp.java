/*
 * Owns the application's root component and injects ObveniaApp from it. The component manager
 * holds a supplier that builds the singleton component with this application as its context.
 * generatedComponent() asks the manager for that component. onCreate injects before calling
 * super.onCreate, so the fields are already set when ObveniaApp's own code runs.
 */
package com.obvenia.cliente;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ObveniaApp. It owns the root component, built on first use from
 * DaggerObveniaApp_HiltComponents_SingletonC with this application as the context.
 */
public abstract class Hilt_ObveniaApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs when the manager first needs the component, not when this field is
   * initialised, and the manager keeps what it builds.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerObveniaApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ObveniaApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag guards against injecting twice if hiltInternalInject is called again after
    // onCreate.
    if (!injected) {
      injected = true;
      ((ObveniaApp_GeneratedInjector) generatedComponent()).injectObveniaApp(UnsafeCasts.<ObveniaApp>unsafeCast(this));
    }
  }
}
