/*
 * Declares the app's dependency-injection component tree with SingletonC as the root. Each builder
 * module names one child subcomponent, which gives this nesting: SingletonC holds
 * ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and ViewModelC, ActivityC
 * holds ViewC and FragmentC, and FragmentC holds ViewWithFragmentC. Every builder module binds a
 * Hilt builder interface to one child's Builder. Each parent hands those builders out through
 * entry-point interfaces, which lets the Android-side managers walk down the tree. View-model
 * class keys are registered in ActivityRetainedC, while the view-model instances are bound in
 * ViewModelC.
 */
package com.obvenia.cliente;

import com.obvenia.core.database.DatabaseModule;
import com.obvenia.core.network.NetworkModule;
import com.obvenia.core.sync.SyncWorker;
import com.obvenia.feature.auth.data.AuthDataModule;
import com.obvenia.feature.auth.presentation.ChangePasswordViewModel_HiltModules;
import com.obvenia.feature.auth.presentation.ForgotPasswordViewModel_HiltModules;
import com.obvenia.feature.auth.presentation.LoginViewModel_HiltModules;
import com.obvenia.feature.auth.presentation.RegistrationViewModel_HiltModules;
import com.obvenia.feature.payments.data.PaymentsDataModule;
import com.obvenia.feature.payments.presentation.C7PaymentViewModel_HiltModules;
import com.obvenia.feature.payments.presentation.DriverProfileViewModel_HiltModules;
import com.obvenia.feature.payments.presentation.PendingPaymentsViewModel_HiltModules;
import com.obvenia.feature.shipment.data.ShipmentDataModule;
import com.obvenia.feature.shipment.presentation.C6TrackingViewModel_HiltModules;
import com.obvenia.feature.shipment.presentation.C9RateViewModel_HiltModules;
import com.obvenia.feature.shipment.presentation.ClientViewModel_HiltModules;
import com.obvenia.feature.shipment.presentation.TripViewModel_HiltModules;
import com.obvenia.feature.wallet.data.WalletDataModule;
import com.obvenia.feature.wallet.presentation.WalletViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a holder for the nested component and module types; the private constructor prevents
 * instances.
 */
public final class ObveniaApp_HiltComponents {
  private ObveniaApp_HiltComponents() {
  }

  /**
   * Leaf component for views that belong to a fragment; it installs no modules, so it sees only
   * what FragmentC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this to ViewWithFragmentComponentBuilder, the type
     * handed out by FragmentC's builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and the
   * ViewWithFragmentComponentBuilderEntryPoint lets ViewComponentManager fetch that builder from a
   * fragment's component; FragmentEntryPoint supplies the fragment's default view-model factories.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, for views attached directly to an activity; it
   * installs no modules and exposes no child builders, so nothing nests below it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Injects MainActivity through MainActivity_GeneratedInjector and installs the builder modules
   * for its children ViewC and FragmentC, whose builders it exposes through the two builder entry
   * points. The view-model factory entry points give the activity the factory that sends Hilt view
   * models to ViewModelC.
   */
  @Subcomponent(
      modules = {
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives individual activity instances across configuration changes, which is why the
   * view-model keys sit here; installing the ViewModelC and ActivityC builder modules makes both
   * its children. Each KeyModule adds one view-model class to the key map, and the list is kept in
   * step with the BindsModule list in ViewModelC, thirteen each, one pair per view model.
   */
  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          ClientViewModel_HiltModules.KeyModule.class,
          TripViewModel_HiltModules.KeyModule.class,
          C6TrackingViewModel_HiltModules.KeyModule.class,
          C7PaymentViewModel_HiltModules.KeyModule.class,
          C9RateViewModel_HiltModules.KeyModule.class,
          DriverProfileViewModel_HiltModules.KeyModule.class,
          PendingPaymentsViewModel_HiltModules.KeyModule.class,
          WalletViewModel_HiltModules.KeyModule.class,
          RootViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityComponentManager reaches this builder through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Hilt builds one of these for each view model it creates; each BindsModule puts one view-model
   * implementation into a map keyed by its class, and ViewModelFactoriesEntryPoint returns that
   * map so the factory can pick the requested instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          ClientViewModel_HiltModules.BindsModule.class,
          TripViewModel_HiltModules.BindsModule.class,
          C6TrackingViewModel_HiltModules.BindsModule.class,
          C7PaymentViewModel_HiltModules.BindsModule.class,
          C9RateViewModel_HiltModules.BindsModule.class,
          DriverProfileViewModel_HiltModules.BindsModule.class,
          PendingPaymentsViewModel_HiltModules.BindsModule.class,
          WalletViewModel_HiltModules.BindsModule.class,
          RootViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implementing ObveniaMessagingService_GeneratedInjector puts the service's field injection
   * here. SingletonC installs ServiceCBuilderModule, so the service sees only application-wide
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ObveniaMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager gets this builder from SingletonC's entry point and supplies the
     * service instance before building, after which ObveniaMessagingService is injected.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AuthDataModule.class,
          DatabaseModule.class,
          NetworkModule.class,
          PaymentsDataModule.class,
          ShipmentDataModule.class,
          WalletDataModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ObveniaApp_GeneratedInjector, SyncWorker.SyncEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  static interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder to(ViewWithFragmentC.Builder impl);
  }

  /**
   * Installed by ActivityC, so FragmentC is created from an activity's component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  static interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder to(FragmentC.Builder impl);
  }

  /**
   * Installed by ActivityC, next to FragmentCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  static interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder to(ViewC.Builder impl);
  }

  /**
   * Installed by ActivityRetainedC, so view-model components draw on retained-scope bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  static interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder to(ViewModelC.Builder impl);
  }

  /**
   * Installed by ActivityRetainedC, which places each activity's component beneath its retained
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  static interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder to(ActivityC.Builder impl);
  }

  /**
   * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  static interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder to(ActivityRetainedC.Builder impl);
  }

  /**
   * Installed by SingletonC, so ServiceC gets only application-wide bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  static interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder to(ServiceC.Builder impl);
  }
}
