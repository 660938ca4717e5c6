package com.obvenia.feature.shipment.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ClientViewModel_HiltModules {
  private ClientViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds this view model to a ViewModel map under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ClientViewModel.class)
    public abstract ViewModel binds(ClientViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the presence of the key carries information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ClientViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
