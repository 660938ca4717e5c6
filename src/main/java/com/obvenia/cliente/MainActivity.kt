package com.obvenia.cliente

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaSplash
import com.obvenia.core.ui.theme.ObveniaTheme
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.presentation.LoginScreen

/** The launcher activity: the splash while the stored session loads, then login or the app. */
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ObveniaTheme { ObveniaRoot() } }
    }
}

@Composable
private fun ObveniaRoot(vm: RootViewModel = hiltViewModel()) {
    val state by vm.state.collectAsStateWithLifecycle()
    when (state) {
        RootState.Loading -> ObveniaSplash()
        RootState.SignedOut -> LoginScreen(AuthRole.CLIENT, onRegisterClick = {}, onForgotPasswordClick = {})
        is RootState.SignedIn -> Unit
    }
}
