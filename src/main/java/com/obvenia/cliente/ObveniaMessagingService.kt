package com.obvenia.cliente

import com.obvenia.core.network.api.NotificationsApi
import com.obvenia.core.network.dto.RegisterDeviceTokenRequestDto
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Receives push events; Hilt injects [notificationsApi] when the service is created. */
class ObveniaMessagingService : Hilt_ObveniaMessagingService() {

    @Inject
    lateinit var notificationsApi: NotificationsApi

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A new device token is registered as RootViewModel does on sign-in; failures are ignored. */
    override fun onNewToken(token: String) {
        scope.launch {
            runCatching { notificationsApi.registerToken(RegisterDeviceTokenRequestDto(token = token, platform = "ANDROID")) }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
