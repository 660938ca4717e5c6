/*
 * Registers DriverProfileViewModel in Hilt's view-model maps. BindsModule maps the class key to
 * the instance as a ViewModel, and KeyModule maps the same key to true. Both LazyClassKey
 * annotations must name the same class for the entries to match.
 */
package com.obvenia.feature.payments.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DriverProfileViewModel_HiltModules {
  private DriverProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DriverProfileViewModel.class)
    public abstract ViewModel binds(DriverProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DriverProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
