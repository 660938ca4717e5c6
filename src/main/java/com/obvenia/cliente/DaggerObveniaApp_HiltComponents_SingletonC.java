/*
 * Builds and wires the application's dependency graph as a tree of nested components: a singleton
 * root, a retained-activity component under it, activity, fragment, view and ViewModel components
 * below that, and a service component beside them. Each child builder receives its parents'
 * component objects, so every child resolves shared objects through the root's fields. The root
 * keeps database, network, API and repository objects behind memoizing providers, so each is
 * created once, on first request. A ViewModel request is resolved through a class-keyed provider
 * map whose integer-switch providers construct the ViewModel and fresh use cases around those
 * shared repositories.
 */
package com.obvenia.cliente;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import coil.ImageLoader;

import com.obvenia.core.common.SessionTokenManager;
import com.obvenia.core.database.CachedAssignmentDao;
import com.obvenia.core.database.DatabaseModule_CachedAssignmentDaoFactory;
import com.obvenia.core.database.DatabaseModule_DatabaseFactory;
import com.obvenia.core.database.DatabaseModule_PendingEvidenceDaoFactory;
import com.obvenia.core.database.DatabaseModule_PendingOpDaoFactory;
import com.obvenia.core.database.DatabaseModule_SessionDaoFactory;
import com.obvenia.core.database.DatabaseModule_SessionStoreFactory;
import com.obvenia.core.database.DatabaseModule_SessionTokenManagerFactory;
import com.obvenia.core.database.DatabaseModule_ShipmentShareDaoFactory;
import com.obvenia.core.database.ObveniaDatabase;
import com.obvenia.core.database.PendingEvidenceDao;
import com.obvenia.core.database.PendingOpDao;
import com.obvenia.core.database.SessionDao;
import com.obvenia.core.database.SessionStore;
import com.obvenia.core.database.ShipmentShareDao;
import com.obvenia.core.network.NetworkModule_AuthApiFactory;
import com.obvenia.core.network.NetworkModule_DriverApiFactory;
import com.obvenia.core.network.NetworkModule_JsonFactory;
import com.obvenia.core.network.NetworkModule_KycApiFactory;
import com.obvenia.core.network.NetworkModule_LegalApiFactory;
import com.obvenia.core.network.NetworkModule_NotificationsApiFactory;
import com.obvenia.core.network.NetworkModule_OkHttpClientFactory;
import com.obvenia.core.network.NetworkModule_PaymentsApiFactory;
import com.obvenia.core.network.NetworkModule_PricingApiFactory;
import com.obvenia.core.network.NetworkModule_RetrofitFactory;
import com.obvenia.core.network.NetworkModule_ShipmentApiFactory;
import com.obvenia.core.network.NetworkModule_SyncApiFactory;
import com.obvenia.core.network.NetworkModule_TripApiFactory;
import com.obvenia.core.network.NetworkModule_WalletApiFactory;
import com.obvenia.core.network.api.AuthApi;
import com.obvenia.core.network.api.DriverApi;
import com.obvenia.core.network.api.KycApi;
import com.obvenia.core.network.api.LegalApi;
import com.obvenia.core.network.api.NotificationsApi;
import com.obvenia.core.network.api.PaymentsApi;
import com.obvenia.core.network.api.PricingApi;
import com.obvenia.core.network.api.ShipmentApi;
import com.obvenia.core.network.api.SyncApi;
import com.obvenia.core.network.api.TripApi;
import com.obvenia.core.network.api.WalletApi;
import com.obvenia.core.sync.SyncEngine;
import com.obvenia.core.sync.SyncQueueRepository;
import com.obvenia.feature.auth.data.AuthRepositoryImpl;
import com.obvenia.feature.auth.data.KycRepositoryImpl;
import com.obvenia.feature.auth.data.LegalRepositoryImpl;
import com.obvenia.feature.auth.data.VehicleRepositoryImpl;
import com.obvenia.feature.auth.domain.AcceptLegalDocUseCase;
import com.obvenia.feature.auth.domain.AuthRepository;
import com.obvenia.feature.auth.domain.ChangePasswordUseCase;
import com.obvenia.feature.auth.domain.GetKycStatusUseCase;
import com.obvenia.feature.auth.domain.GetLegalDocsUseCase;
import com.obvenia.feature.auth.domain.KycRepository;
import com.obvenia.feature.auth.domain.LegalRepository;
import com.obvenia.feature.auth.domain.LoginUseCase;
import com.obvenia.feature.auth.domain.RegisterUseCase;
import com.obvenia.feature.auth.domain.RequestPasswordResetUseCase;
import com.obvenia.feature.auth.domain.SaveVehicleUseCase;
import com.obvenia.feature.auth.domain.UploadDocumentUseCase;
import com.obvenia.feature.auth.domain.VehicleRepository;
import com.obvenia.feature.auth.presentation.ChangePasswordViewModel;
import com.obvenia.feature.auth.presentation.ChangePasswordViewModel_HiltModules;
import com.obvenia.feature.auth.presentation.ForgotPasswordViewModel;
import com.obvenia.feature.auth.presentation.ForgotPasswordViewModel_HiltModules;
import com.obvenia.feature.auth.presentation.LoginViewModel;
import com.obvenia.feature.auth.presentation.LoginViewModel_HiltModules;
import com.obvenia.feature.auth.presentation.RegistrationViewModel;
import com.obvenia.feature.auth.presentation.RegistrationViewModel_HiltModules;
import com.obvenia.feature.payments.data.PaymentsRepositoryImpl;
import com.obvenia.feature.payments.presentation.C7PaymentViewModel;
import com.obvenia.feature.payments.presentation.C7PaymentViewModel_HiltModules;
import com.obvenia.feature.payments.presentation.DriverProfileViewModel;
import com.obvenia.feature.payments.presentation.DriverProfileViewModel_HiltModules;
import com.obvenia.feature.payments.presentation.PendingPaymentsViewModel;
import com.obvenia.feature.payments.presentation.PendingPaymentsViewModel_HiltModules;
import com.obvenia.feature.shipment.data.ShipmentDataModule_Companion_ImageLoaderFactory;
import com.obvenia.feature.shipment.data.ShipmentRepositoryImpl;
import com.obvenia.feature.shipment.data.TripRepositoryImpl;
import com.obvenia.feature.shipment.domain.AcceptOfferUseCase;
import com.obvenia.feature.shipment.domain.AcceptTripOfferUseCase;
import com.obvenia.feature.shipment.domain.CancelShipmentUseCase;
import com.obvenia.feature.shipment.domain.CancelTripUseCase;
import com.obvenia.feature.shipment.domain.CreateShipmentUseCase;
import com.obvenia.feature.shipment.domain.CreateTripUseCase;
import com.obvenia.feature.shipment.domain.GetAuctionUseCase;
import com.obvenia.feature.shipment.domain.GetProhibitedItemsUseCase;
import com.obvenia.feature.shipment.domain.GetQuoteUseCase;
import com.obvenia.feature.shipment.domain.GetShareInfoUseCase;
import com.obvenia.feature.shipment.domain.GetTrackingUseCase;
import com.obvenia.feature.shipment.domain.GetTripAuctionUseCase;
import com.obvenia.feature.shipment.domain.GetTripQuoteUseCase;
import com.obvenia.feature.shipment.domain.GetTripUseCase;
import com.obvenia.feature.shipment.domain.ListClientTripsUseCase;
import com.obvenia.feature.shipment.domain.ListOffersUseCase;
import com.obvenia.feature.shipment.domain.ListShipmentsUseCase;
import com.obvenia.feature.shipment.domain.ListTripOffersUseCase;
import com.obvenia.feature.shipment.domain.RateShipmentUseCase;
import com.obvenia.feature.shipment.domain.RejectOfferUseCase;
import com.obvenia.feature.shipment.domain.RejectTripOfferUseCase;
import com.obvenia.feature.shipment.domain.SetPriceUseCase;
import com.obvenia.feature.shipment.domain.SetTripPriceUseCase;
import com.obvenia.feature.shipment.domain.ShipmentRepository;
import com.obvenia.feature.shipment.domain.TripRepository;
import com.obvenia.feature.shipment.presentation.C6TrackingViewModel;
import com.obvenia.feature.shipment.presentation.C6TrackingViewModel_HiltModules;
import com.obvenia.feature.shipment.presentation.C9RateViewModel;
import com.obvenia.feature.shipment.presentation.C9RateViewModel_HiltModules;
import com.obvenia.feature.shipment.presentation.ClientViewModel;
import com.obvenia.feature.shipment.presentation.ClientViewModel_HiltModules;
import com.obvenia.feature.shipment.presentation.TripViewModel;
import com.obvenia.feature.shipment.presentation.TripViewModel_HiltModules;
import com.obvenia.feature.wallet.data.WalletRepositoryImpl;
import com.obvenia.feature.wallet.presentation.WalletViewModel;
import com.obvenia.feature.wallet.presentation.WalletViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point to the object graph; it has no instance state, and all wiring lives in the nested
 * component classes.
 */
public final class DaggerObveniaApp_HiltComponents_SingletonC {
  /**
   * Private so the graph can only be started through builder(), which forces the
   * ApplicationContextModule check in Builder.build().
   */
  private DaggerObveniaApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, unconfigured Builder on each call; nothing is shared between builders until
   * build() creates a SingletonCImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root component needs; the Android application context that the
   * database, SyncEngine and ImageLoader receive comes from this module.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException at once on null, so a null module
     * fails here rather than later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Calling build() without first calling applicationContextModule() makes
     * checkBuilderRequirement throw an IllegalStateException naming ApplicationContextModule. Each
     * call creates a separate SingletonCImpl with its own set of singletons.
     */
    public ObveniaApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the retained-activity component from the root; the only input it demands is the
   * SavedStateHandleHolder.
   */
  private static final class ActivityRetainedCBuilder implements ObveniaApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with a NullPointerException instead of reaching the
      // component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.ActivityRetainedC build() {
      // The holder must have been set, otherwise an IllegalStateException is thrown; the resulting
      // component shares the root's singletons through singletonCImpl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds one activity component per Activity, carrying both the root and the retained component
   * so ViewModel and fragment builders created later can reach them.
   */
  private static final class ActivityCBuilder implements ObveniaApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.ActivityC build() {
      // The activity must be set before build(); the created ActivityCImpl keeps references to
      // both parents but binds nothing from the activity itself.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment component; it holds all three ancestors because the fragment's child
   * builders and its ViewModel factory lookup go through them.
   */
  private static final class FragmentCBuilder implements ObveniaApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.FragmentC build() {
      // Fails with an IllegalStateException if fragment() was not called; the fragment object is
      // passed on to FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the component for a view that lives inside a fragment; it needs the full chain of four
   * ancestors, which the fragment component passes in.
   */
  private static final class ViewWithFragmentCBuilder implements ObveniaApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.ViewWithFragmentC build() {
      // A view must be supplied; otherwise the requirement check throws before any component is
      // created.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds the component for a view attached directly to an activity, so unlike
   * ViewWithFragmentCBuilder it has no fragment ancestor.
   */
  private static final class ViewCBuilder implements ObveniaApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.ViewC build() {
      // Same required-view check as the fragment-hosted variant; the resulting ViewCImpl holds the
      // root, retained and activity components.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the per-ViewModel component that owns the ViewModel providers; both the
   * SavedStateHandle and the ViewModelLifecycle must be supplied.
   */
  private static final class ViewModelCBuilder implements ObveniaApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.ViewModelC build() {
      // Checks run in this order, so when both inputs are missing the error names SavedStateHandle
      // first; a component is only created once both pass.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ServiceCBuilder implements ObveniaApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ObveniaApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for fragment-hosted views; it provides nothing of its own and only stores its
   * ancestors.
   */
  private static final class ViewWithFragmentCImpl extends ObveniaApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept alongside the parent references, matching the pattern the other
     * components use when passing themselves to child builders or providers.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component; it creates no objects of its own and forwards ViewModel factory
   * requests to the activity component.
   */
  private static final class FragmentCImpl extends ObveniaApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity component, so a fragment gets a factory over the same 13 ViewModel
     * keys and a ViewModel builder tied to the same retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder for a view inside this fragment, passing this component as
     * the fragment ancestor.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for views attached directly to an activity; like the fragment-hosted variant it
   * holds only its ancestors.
   */
  private static final class ViewCImpl extends ObveniaApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component: it supplies the ViewModel key set and the ViewModel factory
   * machinery, and creates builders for fragment and view components.
   */
  private static final class ActivityCImpl extends ObveniaApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Does nothing: this component sets no members on MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Each call pairs the ViewModel key map with a fresh ViewModelCBuilder. The factory uses the
     * builder to create a new ViewModelCImpl whenever a ViewModel listed in the key map has to be
     * constructed.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps 13 ViewModel class names to the Boolean each KeyModule.provide() returns. Keys are
      // strings from LazyClassKeyProvider, and LazyClassKeyMap looks up Class keys by name, so a
      // ViewModel class is only touched when it is looked up. Adding a ViewModel means adding it
      // both here and in ViewModelCImpl.getHiltViewModelMap, with the same key string and size.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(13).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_C6TrackingViewModel, C6TrackingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_payments_presentation_C7PaymentViewModel, C7PaymentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_C9RateViewModel, C9RateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_ChangePasswordViewModel, ChangePasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_ClientViewModel, ClientViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_payments_presentation_DriverProfileViewModel, DriverProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_ForgotPasswordViewModel, ForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_payments_presentation_PendingPaymentsViewModel, PendingPaymentsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_RegistrationViewModel, RegistrationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_cliente_RootViewModel, RootViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_TripViewModel, TripViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_obvenia_feature_wallet_presentation_WalletViewModel, WalletViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A fresh builder on each call, parented to this activity's retained component rather than
      // to the activity, so ViewModels get no activity-scoped objects.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New fragment-component builder per call, with this component as the fragment's activity
      // ancestor.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder for activity-hosted views, carrying the same three ancestors as the fragment
      // builder.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Holds the fully qualified class names used as map keys in getViewModelKeys. Each string must
     * match the name of the class it stands for exactly, or the lookup by Class finds no entry.
     */
    private static final class LazyClassKeyProvider {
      /**
       * Each static string names the same class as the instance field of that class type further
       * down in this holder.
       */
      static String com_obvenia_cliente_RootViewModel = "com.obvenia.cliente.RootViewModel";

      static String com_obvenia_feature_payments_presentation_C7PaymentViewModel = "com.obvenia.feature.payments.presentation.C7PaymentViewModel";

      static String com_obvenia_feature_auth_presentation_RegistrationViewModel = "com.obvenia.feature.auth.presentation.RegistrationViewModel";

      static String com_obvenia_feature_shipment_presentation_ClientViewModel = "com.obvenia.feature.shipment.presentation.ClientViewModel";

      static String com_obvenia_feature_wallet_presentation_WalletViewModel = "com.obvenia.feature.wallet.presentation.WalletViewModel";

      static String com_obvenia_feature_shipment_presentation_TripViewModel = "com.obvenia.feature.shipment.presentation.TripViewModel";

      static String com_obvenia_feature_auth_presentation_ForgotPasswordViewModel = "com.obvenia.feature.auth.presentation.ForgotPasswordViewModel";

      static String com_obvenia_feature_shipment_presentation_C9RateViewModel = "com.obvenia.feature.shipment.presentation.C9RateViewModel";

      static String com_obvenia_feature_payments_presentation_PendingPaymentsViewModel = "com.obvenia.feature.payments.presentation.PendingPaymentsViewModel";

      static String com_obvenia_feature_shipment_presentation_C6TrackingViewModel = "com.obvenia.feature.shipment.presentation.C6TrackingViewModel";

      static String com_obvenia_feature_auth_presentation_LoginViewModel = "com.obvenia.feature.auth.presentation.LoginViewModel";

      static String com_obvenia_feature_payments_presentation_DriverProfileViewModel = "com.obvenia.feature.payments.presentation.DriverProfileViewModel";

      static String com_obvenia_feature_auth_presentation_ChangePasswordViewModel = "com.obvenia.feature.auth.presentation.ChangePasswordViewModel";

      /**
       * One field per key, each declared with the class its key string names; nothing in this file
       * assigns or reads them.
       */
      RootViewModel com_obvenia_cliente_RootViewModel2;

      C7PaymentViewModel com_obvenia_feature_payments_presentation_C7PaymentViewModel2;

      RegistrationViewModel com_obvenia_feature_auth_presentation_RegistrationViewModel2;

      ClientViewModel com_obvenia_feature_shipment_presentation_ClientViewModel2;

      WalletViewModel com_obvenia_feature_wallet_presentation_WalletViewModel2;

      TripViewModel com_obvenia_feature_shipment_presentation_TripViewModel2;

      ForgotPasswordViewModel com_obvenia_feature_auth_presentation_ForgotPasswordViewModel2;

      C9RateViewModel com_obvenia_feature_shipment_presentation_C9RateViewModel2;

      PendingPaymentsViewModel com_obvenia_feature_payments_presentation_PendingPaymentsViewModel2;

      C6TrackingViewModel com_obvenia_feature_shipment_presentation_C6TrackingViewModel2;

      LoginViewModel com_obvenia_feature_auth_presentation_LoginViewModel2;

      DriverProfileViewModel com_obvenia_feature_payments_presentation_DriverProfileViewModel2;

      ChangePasswordViewModel com_obvenia_feature_auth_presentation_ChangePasswordViewModel2;
    }
  }

  /**
   * Per-ViewModel component: it builds one provider for each ViewModel. It also builds the use
   * cases those ViewModels take, wrapping repositories that come from the root component.
   */
  private static final class ViewModelCImpl extends ObveniaApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of these 13 providers is a SwitchingProvider without a memoizing wrapper, so every
     * get() call constructs a new ViewModel instance.
     */
    private Provider<C6TrackingViewModel> c6TrackingViewModelProvider;

    private Provider<C7PaymentViewModel> c7PaymentViewModelProvider;

    private Provider<C9RateViewModel> c9RateViewModelProvider;

    private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    private Provider<ClientViewModel> clientViewModelProvider;

    private Provider<DriverProfileViewModel> driverProfileViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<PendingPaymentsViewModel> pendingPaymentsViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<RootViewModel> rootViewModelProvider;

    private Provider<TripViewModel> tripViewModelProvider;

    private Provider<WalletViewModel> walletViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The providers are created here, once per ViewModelCImpl, before getHiltViewModelMap can be
      // called on it.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Every use-case method builds a new use case on each call, but the repository it wraps comes
     * from a DoubleCheck provider in the root, so all use cases share one repository instance per
     * root component.
     */
    private GetTrackingUseCase getTrackingUseCase() {
      return new GetTrackingUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private GetShareInfoUseCase getShareInfoUseCase() {
      return new GetShareInfoUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private RateShipmentUseCase rateShipmentUseCase() {
      return new RateShipmentUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    /**
     * Auth use cases wrap the root's AuthRepository binding, which in turn holds the singleton
     * AuthApi and SessionStore.
     */
    private ChangePasswordUseCase changePasswordUseCase() {
      return new ChangePasswordUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private ListShipmentsUseCase listShipmentsUseCase() {
      return new ListShipmentsUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private GetQuoteUseCase getQuoteUseCase() {
      return new GetQuoteUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private CreateShipmentUseCase createShipmentUseCase() {
      return new CreateShipmentUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private SetPriceUseCase setPriceUseCase() {
      return new SetPriceUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private GetProhibitedItemsUseCase getProhibitedItemsUseCase() {
      return new GetProhibitedItemsUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private GetAuctionUseCase getAuctionUseCase() {
      return new GetAuctionUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private ListOffersUseCase listOffersUseCase() {
      return new ListOffersUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private AcceptOfferUseCase acceptOfferUseCase() {
      return new AcceptOfferUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private RejectOfferUseCase rejectOfferUseCase() {
      return new RejectOfferUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private CancelShipmentUseCase cancelShipmentUseCase() {
      return new CancelShipmentUseCase(singletonCImpl.bindShipmentRepositoryProvider.get());
    }

    private RequestPasswordResetUseCase requestPasswordResetUseCase() {
      return new RequestPasswordResetUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    private RegisterUseCase registerUseCase() {
      return new RegisterUseCase(singletonCImpl.bindAuthRepositoryProvider.get());
    }

    /**
     * Vehicle, KYC and legal use cases each wrap a different singleton repository, all backed by
     * APIs built from the same Retrofit instance.
     */
    private SaveVehicleUseCase saveVehicleUseCase() {
      return new SaveVehicleUseCase(singletonCImpl.bindVehicleRepositoryProvider.get());
    }

    private UploadDocumentUseCase uploadDocumentUseCase() {
      return new UploadDocumentUseCase(singletonCImpl.bindKycRepositoryProvider.get());
    }

    private GetKycStatusUseCase getKycStatusUseCase() {
      return new GetKycStatusUseCase(singletonCImpl.bindKycRepositoryProvider.get());
    }

    private GetLegalDocsUseCase getLegalDocsUseCase() {
      return new GetLegalDocsUseCase(singletonCImpl.bindLegalRepositoryProvider.get());
    }

    private AcceptLegalDocUseCase acceptLegalDocUseCase() {
      return new AcceptLegalDocUseCase(singletonCImpl.bindLegalRepositoryProvider.get());
    }

    /**
     * Trip use cases wrap the singleton TripRepository, which is built only from TripApi.
     */
    private ListClientTripsUseCase listClientTripsUseCase() {
      return new ListClientTripsUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private GetTripQuoteUseCase getTripQuoteUseCase() {
      return new GetTripQuoteUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private CreateTripUseCase createTripUseCase() {
      return new CreateTripUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private SetTripPriceUseCase setTripPriceUseCase() {
      return new SetTripPriceUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private GetTripUseCase getTripUseCase() {
      return new GetTripUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private GetTripAuctionUseCase getTripAuctionUseCase() {
      return new GetTripAuctionUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private ListTripOffersUseCase listTripOffersUseCase() {
      return new ListTripOffersUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private AcceptTripOfferUseCase acceptTripOfferUseCase() {
      return new AcceptTripOfferUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private RejectTripOfferUseCase rejectTripOfferUseCase() {
      return new RejectTripOfferUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    private CancelTripUseCase cancelTripUseCase() {
      return new CancelTripUseCase(singletonCImpl.bindTripRepositoryProvider.get());
    }

    /**
     * Assigns ids 0 to 12 in alphabetical order of the ViewModel simple names. Each id must match
     * the case in SwitchingProvider.get that builds the type declared on the field, because the
     * cast there is unchecked and a mismatch would only fail where the value is used.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // For example, id 0 selects case 0, which builds a C6TrackingViewModel from two fresh
      // shipment use cases plus the singleton PaymentsRepositoryImpl and ImageLoader.
      this.c6TrackingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.c7PaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.c9RateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.clientViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.driverProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.pendingPaymentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.registrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      // Id 10 maps to case 10, which builds RootViewModel from the singleton SessionStore and
      // NotificationsApi without any use case in between.
      this.rootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.tripViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.walletViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Returns the providers keyed by the same class-name strings as
      // ActivityCImpl.getViewModelKeys. The raw Provider casts let typed providers be stored as
      // Provider of ViewModel. The map is rebuilt on every call, but the providers inside it come
      // from the fields assigned in initialize.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(13).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_C6TrackingViewModel, ((Provider) c6TrackingViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_payments_presentation_C7PaymentViewModel, ((Provider) c7PaymentViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_C9RateViewModel, ((Provider) c9RateViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_ChangePasswordViewModel, ((Provider) changePasswordViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_ClientViewModel, ((Provider) clientViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_payments_presentation_DriverProfileViewModel, ((Provider) driverProfileViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_ForgotPasswordViewModel, ((Provider) forgotPasswordViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_payments_presentation_PendingPaymentsViewModel, ((Provider) pendingPaymentsViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_auth_presentation_RegistrationViewModel, ((Provider) registrationViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_cliente_RootViewModel, ((Provider) rootViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_shipment_presentation_TripViewModel, ((Provider) tripViewModelProvider)).put(LazyClassKeyProvider.com_obvenia_feature_wallet_presentation_WalletViewModel, ((Provider) walletViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Always empty, since none of the 13 ViewModels here is registered for assisted creation.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Private copy of the activity component's key holder; the strings must stay identical to
     * those, since both maps are looked up with the same ViewModel class.
     */
    private static final class LazyClassKeyProvider {
      static String com_obvenia_cliente_RootViewModel = "com.obvenia.cliente.RootViewModel";

      static String com_obvenia_feature_payments_presentation_C7PaymentViewModel = "com.obvenia.feature.payments.presentation.C7PaymentViewModel";

      static String com_obvenia_feature_auth_presentation_RegistrationViewModel = "com.obvenia.feature.auth.presentation.RegistrationViewModel";

      static String com_obvenia_feature_shipment_presentation_ClientViewModel = "com.obvenia.feature.shipment.presentation.ClientViewModel";

      static String com_obvenia_feature_wallet_presentation_WalletViewModel = "com.obvenia.feature.wallet.presentation.WalletViewModel";

      static String com_obvenia_feature_shipment_presentation_TripViewModel = "com.obvenia.feature.shipment.presentation.TripViewModel";

      static String com_obvenia_feature_auth_presentation_ForgotPasswordViewModel = "com.obvenia.feature.auth.presentation.ForgotPasswordViewModel";

      static String com_obvenia_feature_shipment_presentation_C9RateViewModel = "com.obvenia.feature.shipment.presentation.C9RateViewModel";

      static String com_obvenia_feature_payments_presentation_PendingPaymentsViewModel = "com.obvenia.feature.payments.presentation.PendingPaymentsViewModel";

      static String com_obvenia_feature_shipment_presentation_C6TrackingViewModel = "com.obvenia.feature.shipment.presentation.C6TrackingViewModel";

      static String com_obvenia_feature_auth_presentation_LoginViewModel = "com.obvenia.feature.auth.presentation.LoginViewModel";

      static String com_obvenia_feature_payments_presentation_DriverProfileViewModel = "com.obvenia.feature.payments.presentation.DriverProfileViewModel";

      static String com_obvenia_feature_auth_presentation_ChangePasswordViewModel = "com.obvenia.feature.auth.presentation.ChangePasswordViewModel";

      RootViewModel com_obvenia_cliente_RootViewModel2;

      C7PaymentViewModel com_obvenia_feature_payments_presentation_C7PaymentViewModel2;

      RegistrationViewModel com_obvenia_feature_auth_presentation_RegistrationViewModel2;

      ClientViewModel com_obvenia_feature_shipment_presentation_ClientViewModel2;

      WalletViewModel com_obvenia_feature_wallet_presentation_WalletViewModel2;

      TripViewModel com_obvenia_feature_shipment_presentation_TripViewModel2;

      ForgotPasswordViewModel com_obvenia_feature_auth_presentation_ForgotPasswordViewModel2;

      C9RateViewModel com_obvenia_feature_shipment_presentation_C9RateViewModel2;

      PendingPaymentsViewModel com_obvenia_feature_payments_presentation_PendingPaymentsViewModel2;

      C6TrackingViewModel com_obvenia_feature_shipment_presentation_C6TrackingViewModel2;

      LoginViewModel com_obvenia_feature_auth_presentation_LoginViewModel2;

      DriverProfileViewModel com_obvenia_feature_payments_presentation_DriverProfileViewModel2;

      ChangePasswordViewModel com_obvenia_feature_auth_presentation_ChangePasswordViewModel2;
    }

    /**
     * Single provider class that builds whichever ViewModel its id selects, so the 13 ViewModels
     * share one class instead of one class each.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; get() branches on it each time, and values outside 0 to 12 reach
       * the default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch builds a new object on each call; nothing is cached here, so caching any of
        // these would require wrapping the provider, as the root component does.
        switch (id) {
          case 0: // com.obvenia.feature.shipment.presentation.C6TrackingViewModel 
          // The two shipment use cases and the payments repository share state only through the
          // singleton repositories; the ImageLoader is the root's single instance.
          return (T) new C6TrackingViewModel(viewModelCImpl.getTrackingUseCase(), viewModelCImpl.getShareInfoUseCase(), singletonCImpl.paymentsRepositoryImplProvider.get(), singletonCImpl.imageLoaderProvider.get());

          case 1: // com.obvenia.feature.payments.presentation.C7PaymentViewModel 
          // C7PaymentViewModel, DriverProfileViewModel and PendingPaymentsViewModel all take the
          // same PaymentsRepositoryImpl instance.
          return (T) new C7PaymentViewModel(singletonCImpl.paymentsRepositoryImplProvider.get());

          case 2: // com.obvenia.feature.shipment.presentation.C9RateViewModel 
          return (T) new C9RateViewModel(viewModelCImpl.rateShipmentUseCase());

          case 3: // com.obvenia.feature.auth.presentation.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(viewModelCImpl.changePasswordUseCase());

          case 4: // com.obvenia.feature.shipment.presentation.ClientViewModel 
          // Building ClientViewModel resolves ShipmentRepository. The first time this happens,
          // that builds Retrofit, the OkHttpClient, SessionTokenManager and the ObveniaDatabase
          // instance.
          return (T) new ClientViewModel(viewModelCImpl.listShipmentsUseCase(), viewModelCImpl.getQuoteUseCase(), viewModelCImpl.createShipmentUseCase(), viewModelCImpl.setPriceUseCase(), viewModelCImpl.getProhibitedItemsUseCase(), viewModelCImpl.getAuctionUseCase(), viewModelCImpl.listOffersUseCase(), viewModelCImpl.acceptOfferUseCase(), viewModelCImpl.rejectOfferUseCase(), viewModelCImpl.getShareInfoUseCase(), viewModelCImpl.cancelShipmentUseCase());

          case 5: // com.obvenia.feature.payments.presentation.DriverProfileViewModel 
          return (T) new DriverProfileViewModel(singletonCImpl.paymentsRepositoryImplProvider.get());

          case 6: // com.obvenia.feature.auth.presentation.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(viewModelCImpl.requestPasswordResetUseCase());

          case 7: // com.obvenia.feature.auth.presentation.LoginViewModel 
          return (T) new LoginViewModel(viewModelCImpl.loginUseCase());

          case 8: // com.obvenia.feature.payments.presentation.PendingPaymentsViewModel 
          return (T) new PendingPaymentsViewModel(singletonCImpl.paymentsRepositoryImplProvider.get());

          case 9: // com.obvenia.feature.auth.presentation.RegistrationViewModel 
          // RegistrationViewModel spans four repositories: auth for register, vehicle, KYC for
          // upload and status, and legal for document listing and acceptance.
          return (T) new RegistrationViewModel(viewModelCImpl.registerUseCase(), viewModelCImpl.saveVehicleUseCase(), viewModelCImpl.uploadDocumentUseCase(), viewModelCImpl.getKycStatusUseCase(), viewModelCImpl.getLegalDocsUseCase(), viewModelCImpl.acceptLegalDocUseCase());

          case 10: // com.obvenia.cliente.RootViewModel 
          return (T) new RootViewModel(singletonCImpl.sessionStoreProvider.get(), singletonCImpl.notificationsApiProvider.get());

          case 11: // com.obvenia.feature.shipment.presentation.TripViewModel 
          // All ten trip use cases are freshly built here, yet each wraps the one TripRepository,
          // so changes to the repository's state are visible to all of them.
          return (T) new TripViewModel(viewModelCImpl.listClientTripsUseCase(), viewModelCImpl.getTripQuoteUseCase(), viewModelCImpl.createTripUseCase(), viewModelCImpl.setTripPriceUseCase(), viewModelCImpl.getTripUseCase(), viewModelCImpl.getTripAuctionUseCase(), viewModelCImpl.listTripOffersUseCase(), viewModelCImpl.acceptTripOfferUseCase(), viewModelCImpl.rejectTripOfferUseCase(), viewModelCImpl.cancelTripUseCase());

          case 12: // com.obvenia.feature.wallet.presentation.WalletViewModel 
          // WalletRepositoryImpl is requested straight from its memoizing provider, without an
          // interface binding in front of it.
          return (T) new WalletViewModel(singletonCImpl.walletRepositoryImplProvider.get());

          // Only reachable if a provider was built with an id that has no case; the id is reported
          // in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. Only ObveniaMessagingService is injected, and only its
   * notificationsApi member.
   */
  private static final class ServiceCImpl extends ObveniaApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Delegates to the private helper, which performs the actual member assignment.
     */
    @Override
    public void injectObveniaMessagingService(ObveniaMessagingService obveniaMessagingService) {
      injectObveniaMessagingService2(obveniaMessagingService);
    }

    private ObveniaMessagingService injectObveniaMessagingService2(
        ObveniaMessagingService instance) {
      // Sets the service's notificationsApi to the root's singleton, the same NotificationsApi
      // instance RootViewModel receives.
      ObveniaMessagingService_MembersInjector.injectNotificationsApi(instance, singletonCImpl.notificationsApiProvider.get());
      return instance;
    }
  }

  /**
   * Root component: it owns all singletons. Each is a field holding a provider, filled in by the
   * two initialize methods and read lazily by SwitchingProvider when a value is first requested.
   */
  private static final class SingletonCImpl extends ObveniaApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every DAO provider calls get() on this field, so the DAOs, SessionStore and
     * SyncQueueRepository all sit on one ObveniaDatabase instance.
     */
    private Provider<ObveniaDatabase> databaseProvider;

    private Provider<PendingOpDao> pendingOpDaoProvider;

    private Provider<PendingEvidenceDao> pendingEvidenceDaoProvider;

    private Provider<CachedAssignmentDao> cachedAssignmentDaoProvider;

    private Provider<SyncQueueRepository> syncQueueRepositoryProvider;

    private Provider<SessionDao> sessionDaoProvider;

    private Provider<SessionStore> sessionStoreProvider;

    private Provider<SessionTokenManager> sessionTokenManagerProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Json> jsonProvider;

    private Provider<SyncApi> syncApiProvider;

    private Provider<DriverApi> driverApiProvider;

    private Provider<ShipmentApi> shipmentApiProvider;

    private Provider<PricingApi> pricingApiProvider;

    private Provider<LegalApi> legalApiProvider;

    private Provider<ShipmentShareDao> shipmentShareDaoProvider;

    /**
     * This provider itself builds a new repository on every get(). Singleton behaviour comes from
     * the DoubleCheck wrapper stored in bindShipmentRepositoryProvider, which is the field the use
     * cases read.
     */
    private Provider<ShipmentRepositoryImpl> shipmentRepositoryImplProvider;

    private Provider<ShipmentRepository> bindShipmentRepositoryProvider;

    private Provider<PaymentsApi> paymentsApiProvider;

    /**
     * Memoized directly, unlike the shipment, auth and trip repositories, which are cached through
     * their interface-typed bind providers.
     */
    private Provider<PaymentsRepositoryImpl> paymentsRepositoryImplProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    private Provider<AuthRepository> bindAuthRepositoryProvider;

    private Provider<VehicleRepositoryImpl> vehicleRepositoryImplProvider;

    private Provider<VehicleRepository> bindVehicleRepositoryProvider;

    private Provider<KycRepositoryImpl> kycRepositoryImplProvider;

    private Provider<KycApi> kycApiProvider;

    private Provider<KycRepository> bindKycRepositoryProvider;

    private Provider<LegalRepositoryImpl> legalRepositoryImplProvider;

    private Provider<LegalRepository> bindLegalRepositoryProvider;

    private Provider<NotificationsApi> notificationsApiProvider;

    private Provider<TripRepositoryImpl> tripRepositoryImplProvider;

    private Provider<TripApi> tripApiProvider;

    private Provider<TripRepository> bindTripRepositoryProvider;

    private Provider<WalletRepositoryImpl> walletRepositoryImplProvider;

    private Provider<WalletApi> walletApiProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Both methods must run before any provider is used; the work is split in two, and
      // initialize2 relies on authRepositoryImplProvider already being assigned by initialize.
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The ids given here are only labels for the switch in SwitchingProvider.get, so the order
      // of these assignments does not matter for SwitchingProvider fields, which are read only at
      // get() time.
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<ObveniaDatabase>(singletonCImpl, 2));
      this.pendingOpDaoProvider = DoubleCheck.provider(new SwitchingProvider<PendingOpDao>(singletonCImpl, 1));
      this.pendingEvidenceDaoProvider = DoubleCheck.provider(new SwitchingProvider<PendingEvidenceDao>(singletonCImpl, 3));
      this.cachedAssignmentDaoProvider = DoubleCheck.provider(new SwitchingProvider<CachedAssignmentDao>(singletonCImpl, 4));
      this.syncQueueRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncQueueRepository>(singletonCImpl, 0));
      this.sessionDaoProvider = DoubleCheck.provider(new SwitchingProvider<SessionDao>(singletonCImpl, 10));
      this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<SessionStore>(singletonCImpl, 9));
      this.sessionTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionTokenManager>(singletonCImpl, 8));
      // Retrofit, the OkHttp client and AuthApi depend on each other, so Retrofit is bound through a delegate.
      this.retrofitProvider = new DelegateFactory<>();
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 11));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.jsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 12));
      // Fills the delegate only after the fields around it are assigned. A get() on
      // retrofitProvider before this line would fail because the DelegateFactory has no delegate
      // yet.
      DelegateFactory.setDelegate(retrofitProvider, DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6)));
      this.syncApiProvider = DoubleCheck.provider(new SwitchingProvider<SyncApi>(singletonCImpl, 5));
      this.driverApiProvider = DoubleCheck.provider(new SwitchingProvider<DriverApi>(singletonCImpl, 13));
      this.shipmentApiProvider = DoubleCheck.provider(new SwitchingProvider<ShipmentApi>(singletonCImpl, 15));
      this.pricingApiProvider = DoubleCheck.provider(new SwitchingProvider<PricingApi>(singletonCImpl, 16));
      this.legalApiProvider = DoubleCheck.provider(new SwitchingProvider<LegalApi>(singletonCImpl, 17));
      this.shipmentShareDaoProvider = DoubleCheck.provider(new SwitchingProvider<ShipmentShareDao>(singletonCImpl, 18));
      this.shipmentRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 14);
      this.bindShipmentRepositoryProvider = DoubleCheck.provider((Provider) shipmentRepositoryImplProvider);
      this.paymentsApiProvider = DoubleCheck.provider(new SwitchingProvider<PaymentsApi>(singletonCImpl, 20));
      this.paymentsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PaymentsRepositoryImpl>(singletonCImpl, 19));
      this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 21));
      // Left unwrapped so that only the interface binding assigned first in initialize2 holds the
      // cached AuthRepositoryImpl.
      this.authRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
    }

    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // Same ordering rule as the shipment binding: the wrapped field must already be assigned,
      // which holds because initialize runs first.
      this.bindAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
      this.vehicleRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 23);
      this.bindVehicleRepositoryProvider = DoubleCheck.provider((Provider) vehicleRepositoryImplProvider);
      this.kycRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 24);
      this.kycApiProvider = DoubleCheck.provider(new SwitchingProvider<KycApi>(singletonCImpl, 25));
      this.bindKycRepositoryProvider = DoubleCheck.provider((Provider) kycRepositoryImplProvider);
      this.legalRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 26);
      this.bindLegalRepositoryProvider = DoubleCheck.provider((Provider) legalRepositoryImplProvider);
      this.notificationsApiProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsApi>(singletonCImpl, 27));
      this.tripRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 28);
      this.bindTripRepositoryProvider = DoubleCheck.provider((Provider) tripRepositoryImplProvider);
      // Assigned before walletApiProvider, which is fine because case 30 reads walletApiProvider
      // only when the repository is first requested.
      this.walletRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<WalletRepositoryImpl>(singletonCImpl, 30));
      this.tripApiProvider = DoubleCheck.provider(new SwitchingProvider<TripApi>(singletonCImpl, 29));
      this.walletApiProvider = DoubleCheck.provider(new SwitchingProvider<WalletApi>(singletonCImpl, 31));
    }

    /**
     * Does nothing: this component sets no members on ObveniaApp.
     */
    @Override
    public void injectObveniaApp(ObveniaApp obveniaApp) {
    }

    @Override
    public SyncEngine syncEngine() {
      // Builds a new SyncEngine on every call; only its dependencies are shared. The first call
      // can trigger the database and the whole network stack, since SyncApi needs Retrofit and the
      // queue needs the three DAOs.
      return new SyncEngine(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), syncQueueRepositoryProvider.get(), syncApiProvider.get(), driverApiProvider.get(), jsonProvider.get());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set on every call, so this component contributes no values to that flag
      // set.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new retained-activity component that shares this root's singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service components hang directly off the root, so the messaging service can reach the
      // singleton NotificationsApi without an activity.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds each root-level object by id; most instances are wrapped in DoubleCheck.provider, so
     * each case usually runs once per root component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are fetched through the root's fields, so building one object can
        // recursively build others. For example, a first request for case 5 (SyncApi) runs case 6
        // (Retrofit), then case 7 (the client), then 8, 9, 10 and finally case 2 (the database).
        switch (id) {
          case 0: // com.obvenia.core.sync.SyncQueueRepository 
          // All three DAOs come from the one ObveniaDatabase singleton. The queue therefore works
          // on the same database as SessionDao and ShipmentShareDao.
          return (T) new SyncQueueRepository(singletonCImpl.pendingOpDaoProvider.get(), singletonCImpl.pendingEvidenceDaoProvider.get(), singletonCImpl.cachedAssignmentDaoProvider.get());

          case 1: // com.obvenia.core.database.PendingOpDao 
          // All DAO cases call the same databaseProvider, so they resolve to the one
          // ObveniaDatabase that case 2 builds.
          return (T) DatabaseModule_PendingOpDaoFactory.pendingOpDao(singletonCImpl.databaseProvider.get());

          case 2: // com.obvenia.core.database.ObveniaDatabase 
          // The database needs only the application context from ApplicationContextModule, which
          // is why Builder.build insists on that module.
          return (T) DatabaseModule_DatabaseFactory.database(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.obvenia.core.database.PendingEvidenceDao 
          return (T) DatabaseModule_PendingEvidenceDaoFactory.pendingEvidenceDao(singletonCImpl.databaseProvider.get());

          case 4: // com.obvenia.core.database.CachedAssignmentDao 
          return (T) DatabaseModule_CachedAssignmentDaoFactory.cachedAssignmentDao(singletonCImpl.databaseProvider.get());

          case 5: // com.obvenia.core.network.api.SyncApi 
          // Every API case asks retrofitProvider, so all APIs are created from the same Retrofit
          // instance and its single OkHttpClient.
          return (T) NetworkModule_SyncApiFactory.syncApi(singletonCImpl.retrofitProvider.get());

          case 6: // retrofit2.Retrofit 
          // Retrofit takes the singleton client and the singleton Json configuration; the client
          // build in case 7 must not request Retrofit eagerly, or this case would re-enter itself.
          return (T) NetworkModule_RetrofitFactory.retrofit(singletonCImpl.okHttpClientProvider.get(), singletonCImpl.jsonProvider.get());

          case 7: // okhttp3.OkHttpClient 
          // AuthApi is passed in as a Lazy because it needs Retrofit, which is itself being built
          // from this client. Calling get() on it while the client is under construction would
          // re-enter Retrofit's creation. DoubleCheck.lazy delays that until the client first asks
          // for it, and from then on returns the singleton AuthApi. Building the client also needs
          // SessionTokenManager, which pulls in SessionStore, SessionDao and the database. So the
          // first use of the network stack also creates the ObveniaDatabase instance.
          return (T) NetworkModule_OkHttpClientFactory.okHttpClient(singletonCImpl.sessionTokenManagerProvider.get(), DoubleCheck.lazy(singletonCImpl.authApiProvider));

          case 8: // com.obvenia.core.common.SessionTokenManager 
          // The token manager is layered on SessionStore, the same instance AuthRepositoryImpl and
          // RootViewModel receive, so session changes made through any of them share one store.
          return (T) DatabaseModule_SessionTokenManagerFactory.sessionTokenManager(singletonCImpl.sessionStoreProvider.get());

          case 9: // com.obvenia.core.database.SessionStore 
          return (T) DatabaseModule_SessionStoreFactory.sessionStore(singletonCImpl.sessionDaoProvider.get());

          case 10: // com.obvenia.core.database.SessionDao 
          return (T) DatabaseModule_SessionDaoFactory.sessionDao(singletonCImpl.databaseProvider.get());

          case 11: // com.obvenia.core.network.api.AuthApi 
          // Requested lazily from the client in case 7 and directly from AuthRepositoryImpl in
          // case 22; both paths end at the same memoized AuthApi.
          return (T) NetworkModule_AuthApiFactory.authApi(singletonCImpl.retrofitProvider.get());

          case 12: // kotlinx.serialization.json.Json 
          // Json needs no inputs; the same instance feeds Retrofit and SyncEngine.
          return (T) NetworkModule_JsonFactory.json();

          case 13: // com.obvenia.core.network.api.DriverApi 
          return (T) NetworkModule_DriverApiFactory.driverApi(singletonCImpl.retrofitProvider.get());

          case 14: // com.obvenia.feature.shipment.data.ShipmentRepositoryImpl 
          // Built only through the DoubleCheck in bindShipmentRepositoryProvider. Its first
          // construction pulls three APIs and the share DAO, so it reaches both Retrofit and the
          // database.
          return (T) new ShipmentRepositoryImpl(singletonCImpl.shipmentApiProvider.get(), singletonCImpl.pricingApiProvider.get(), singletonCImpl.legalApiProvider.get(), singletonCImpl.shipmentShareDaoProvider.get());

          case 15: // com.obvenia.core.network.api.ShipmentApi 
          return (T) NetworkModule_ShipmentApiFactory.shipmentApi(singletonCImpl.retrofitProvider.get());

          case 16: // com.obvenia.core.network.api.PricingApi 
          return (T) NetworkModule_PricingApiFactory.pricingApi(singletonCImpl.retrofitProvider.get());

          case 17: // com.obvenia.core.network.api.LegalApi 
          return (T) NetworkModule_LegalApiFactory.legalApi(singletonCImpl.retrofitProvider.get());

          case 18: // com.obvenia.core.database.ShipmentShareDao 
          return (T) DatabaseModule_ShipmentShareDaoFactory.shipmentShareDao(singletonCImpl.databaseProvider.get());

          case 19: // com.obvenia.feature.payments.data.PaymentsRepositoryImpl 
          // PaymentsRepositoryImpl depends only on PaymentsApi.
          return (T) new PaymentsRepositoryImpl(singletonCImpl.paymentsApiProvider.get());

          case 20: // com.obvenia.core.network.api.PaymentsApi 
          return (T) NetworkModule_PaymentsApiFactory.paymentsApi(singletonCImpl.retrofitProvider.get());

          case 21: // coil.ImageLoader 
          // The image loader reuses the singleton OkHttpClient rather than a client of its own, so
          // requesting an ImageLoader first also builds SessionTokenManager and, through it, the
          // database.
          return (T) ShipmentDataModule_Companion_ImageLoaderFactory.imageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.okHttpClientProvider.get());

          case 22: // com.obvenia.feature.auth.data.AuthRepositoryImpl 
          // Takes the same SessionStore instance that backs the client's SessionTokenManager.
          return (T) new AuthRepositoryImpl(singletonCImpl.authApiProvider.get(), singletonCImpl.sessionStoreProvider.get());

          case 23: // com.obvenia.feature.auth.data.VehicleRepositoryImpl 
          return (T) new VehicleRepositoryImpl(singletonCImpl.driverApiProvider.get());

          case 24: // com.obvenia.feature.auth.data.KycRepositoryImpl 
          return (T) new KycRepositoryImpl(singletonCImpl.kycApiProvider.get());

          case 25: // com.obvenia.core.network.api.KycApi 
          return (T) NetworkModule_KycApiFactory.kycApi(singletonCImpl.retrofitProvider.get());

          case 26: // com.obvenia.feature.auth.data.LegalRepositoryImpl 
          return (T) new LegalRepositoryImpl(singletonCImpl.legalApiProvider.get());

          case 27: // com.obvenia.core.network.api.NotificationsApi 
          return (T) NetworkModule_NotificationsApiFactory.notificationsApi(singletonCImpl.retrofitProvider.get());

          case 28: // com.obvenia.feature.shipment.data.TripRepositoryImpl 
          // TripRepositoryImpl is built from TripApi alone, so its first creation brings up
          // Retrofit but not ShipmentShareDao.
          return (T) new TripRepositoryImpl(singletonCImpl.tripApiProvider.get());

          case 29: // com.obvenia.core.network.api.TripApi 
          return (T) NetworkModule_TripApiFactory.tripApi(singletonCImpl.retrofitProvider.get());

          case 30: // com.obvenia.feature.wallet.data.WalletRepositoryImpl 
          return (T) new WalletRepositoryImpl(singletonCImpl.walletApiProvider.get());

          case 31: // com.obvenia.core.network.api.WalletApi 
          return (T) NetworkModule_WalletApiFactory.walletApi(singletonCImpl.retrofitProvider.get());

          // Reached only for an id with no matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retrieved-activity component: it holds one ActivityRetainedLifecycle and hands out activity
   * builders that share it.
   */
  private static final class ActivityRetainedCImpl extends ObveniaApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so each retained component returns the same lifecycle object on
     * every call; separate retained components get separate objects.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs the provider setup before any activity builder or getActivityRetainedLifecycle call
      // can reach the field.
      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through case 0 and later calls return that same
      // object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case dispatcher for this component's only binding; it still takes an id so it follows
     * the same shape as the other switching providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a factory method with no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Unreachable with the only id assigned in initialize, which is 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
