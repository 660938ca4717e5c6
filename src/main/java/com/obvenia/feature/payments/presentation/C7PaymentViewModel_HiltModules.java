/*
 * Registers C7PaymentViewModel in Hilt's view-model maps. BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule maps the same key to true. Both annotations must carry
 * the same LazyClassKey.
 */
package com.obvenia.feature.payments.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class C7PaymentViewModel_HiltModules {
  private C7PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(C7PaymentViewModel.class)
    public abstract ViewModel binds(C7PaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(C7PaymentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
