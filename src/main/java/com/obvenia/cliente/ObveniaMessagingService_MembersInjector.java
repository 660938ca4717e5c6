/*
 * Sets ObveniaMessagingService's notificationsApi field: injectMembers takes one value from the
 * provider on each call and passes it to the static setter, which can also be called directly with
 * a value that is already resolved.
 */
package com.obvenia.cliente;

import com.obvenia.core.network.api.NotificationsApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ObveniaMessagingService_MembersInjector implements MembersInjector<ObveniaMessagingService> {
  private final Provider<NotificationsApi> notificationsApiProvider;

  public ObveniaMessagingService_MembersInjector(
      Provider<NotificationsApi> notificationsApiProvider) {
    this.notificationsApiProvider = notificationsApiProvider;
  }

  public static MembersInjector<ObveniaMessagingService> create(
      Provider<NotificationsApi> notificationsApiProvider) {
    return new ObveniaMessagingService_MembersInjector(notificationsApiProvider);
  }

  @Override
  public void injectMembers(ObveniaMessagingService instance) {
    injectNotificationsApi(instance, notificationsApiProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and non-final.
   */
  public static void injectNotificationsApi(ObveniaMessagingService instance,
      NotificationsApi notificationsApi) {
    instance.notificationsApi = notificationsApi;
  }
}
