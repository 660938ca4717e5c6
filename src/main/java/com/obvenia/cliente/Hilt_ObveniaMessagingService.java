/*
 * Injects ObveniaMessagingService's fields from a service component. onCreate calls inject()
 * before super.onCreate, so fields such as the API client are set before the Firebase base service
 * starts. componentManager() creates the ServiceComponentManager on first use and returns the same
 * one afterwards. The injected flag limits injection to once per instance.
 */
package com.obvenia.cliente;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ObveniaMessagingService. Android creates the service, so its fields are injected
 * by ServiceC in onCreate, before the service's own onCreate runs.
 */
public abstract class Hilt_ObveniaMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field: threads that see a non-null manager skip the
    // lock, and the inner check keeps concurrent first calls from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated or reentrant inject() is a no-op.
      injected = true;
      ((ObveniaMessagingService_GeneratedInjector) this.generatedComponent()).injectObveniaMessagingService(UnsafeCasts.<ObveniaMessagingService>unsafeCast(this));
    }
  }
}
