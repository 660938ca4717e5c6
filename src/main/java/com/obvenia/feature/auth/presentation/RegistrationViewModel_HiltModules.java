/*
 * Registers RegistrationViewModel in Hilt's view-model maps. BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule maps the same key to true. Both LazyClassKey annotations
 * must name RegistrationViewModel so that the entries match.
 */
package com.obvenia.feature.auth.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegistrationViewModel.class)
    public abstract ViewModel binds(RegistrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegistrationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
