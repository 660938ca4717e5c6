package com.obvenia.cliente

import com.obvenia.core.common.SessionState

/** What the root shows: the splash until the stored session is read, then login or the app. */
sealed interface RootState {
    data object Loading : RootState
    data object SignedOut : RootState
    data class SignedIn(val session: SessionState) : RootState
}
