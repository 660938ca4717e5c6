/*
 * Turns the stored session into a root state that starts as Loading and then becomes SignedOut or
 * SignedIn. On each SignedIn emission it fetches the Firebase messaging token and registers it
 * with the notifications API. The flow stays active while subscribed and for five seconds after
 * the last subscriber leaves. If it restarts, the session is read again and the token upload runs
 * again.
 */
package com.obvenia.cliente

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvenia.core.database.SessionStore
import com.obvenia.core.network.api.NotificationsApi
import com.obvenia.core.network.dto.RegisterDeviceTokenRequestDto
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RootViewModel @Inject constructor(
    sessionStore: SessionStore,
    private val notificationsApi: NotificationsApi
) : ViewModel() {

    val state: StateFlow<RootState> = sessionStore.getSession()
        .map { session -> if (session == null) RootState.SignedOut else RootState.SignedIn(session) }
        .onEach { currentState ->
            if (currentState is RootState.SignedIn) {
                // This runs on every SignedIn emission, so the same token may be registered more
                // than once.
                uploadDeviceToken()
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RootState.Loading)

    private fun uploadDeviceToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            viewModelScope.launch {
                // Registration failures are ignored
                runCatching {
                    // A null token makes the non-null assertion throw, and runCatching swallows
                    // that like any other registration failure.
                    notificationsApi.registerToken(
                        RegisterDeviceTokenRequestDto(
                            token = token!!,
                            platform = "ANDROID"
                        )
                    )
                }
            }
        }
    }
}
