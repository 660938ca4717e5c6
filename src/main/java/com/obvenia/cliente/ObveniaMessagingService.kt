package com.obvenia.cliente

import com.obvenia.core.network.api.NotificationsApi
import javax.inject.Inject

/** Receives push events; Hilt injects [notificationsApi] when the service is created. */
class ObveniaMessagingService : Hilt_ObveniaMessagingService() {

    @Inject
    lateinit var notificationsApi: NotificationsApi
}
