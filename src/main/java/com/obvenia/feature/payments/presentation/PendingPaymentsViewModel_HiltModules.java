/*
 * Registers PendingPaymentsViewModel in Hilt's view-model maps. BindsModule maps the class key to
 * the instance as a ViewModel, and KeyModule maps the same key to true. Both LazyClassKey
 * annotations must name the same class for the entries to match.
 */
package com.obvenia.feature.payments.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PendingPaymentsViewModel_HiltModules {
  private PendingPaymentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PendingPaymentsViewModel.class)
    public abstract ViewModel binds(PendingPaymentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PendingPaymentsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
