package com.obvenia.cliente

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obvenia.core.ui.components.ObveniaSplash
import com.obvenia.core.ui.theme.ObveniaTheme
import com.obvenia.feature.auth.domain.AuthRole
import com.obvenia.feature.auth.presentation.ChangePasswordScreen
import com.obvenia.feature.auth.presentation.ForgotPasswordScreen
import com.obvenia.feature.auth.presentation.LoginScreen
import com.obvenia.feature.auth.presentation.RegistrationScreen
import com.obvenia.feature.shipment.presentation.C6TrackingViewModel
import com.obvenia.feature.shipment.presentation.C9RateViewModel
import com.obvenia.feature.shipment.presentation.ClientShipmentFlowContent
import com.obvenia.feature.shipment.presentation.ClientViewModel
import com.obvenia.feature.shipment.presentation.TripViewModel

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
    // Signed-out screens, string-keyed like ClientShipmentFlowContent: "login", "register", "forgot".
    val screen = remember { mutableStateOf("login") }
    val toLogin = { screen.value = "login" }
    val current = state
    when {
        current == RootState.Loading -> ObveniaSplash()
        // register() signs in before the documents and done steps, so the flow stays on
        // screen while signed in; leaving DONE enters the app.
        screen.value == "register" -> RegistrationScreen(AuthRole.CLIENT, onBack = toLogin, onDone = toLogin)
        current == RootState.SignedOut -> when (screen.value) {
            "forgot" -> ForgotPasswordScreen(AuthRole.CLIENT, onBackToLogin = toLogin)
            else -> LoginScreen(
                AuthRole.CLIENT,
                onRegisterClick = { screen.value = "register" },
                onForgotPasswordClick = { screen.value = "forgot" },
            )
        }
        // A temporary password: the new one is set before the home shows.
        current is RootState.SignedIn && current.session.mustChangePassword -> ChangePasswordScreen(AuthRole.CLIENT)
        current is RootState.SignedIn -> ClientHome(current.session.phone)
    }
}

/** The signed-in app: the client's screens, string-keyed from "home", over a snackbar host. */
@Composable
private fun ClientHome(phone: String) {
    val vm: ClientViewModel = hiltViewModel()
    val tripVm: TripViewModel = hiltViewModel()
    val trackingVm: C6TrackingViewModel = hiltViewModel()
    val rateVm: C9RateViewModel = hiltViewModel()
    val screen = rememberSaveable { mutableStateOf("home") }
    val snackbar = remember { SnackbarHostState() }
    // Both lists load each time the home shows, so it lists what was published or cancelled meanwhile.
    LaunchedEffect(screen.value) {
        if (screen.value != "home") return@LaunchedEffect
        vm.loadList()
        tripVm.loadList()
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { pad ->
        ClientShipmentFlowContent(
            pad = pad,
            vm = vm,
            screen = screen,
            clientState = vm.state.collectAsStateWithLifecycle(),
            tripVm = tripVm,
            tripState = tripVm.state.collectAsStateWithLifecycle(),
            trackingVm = trackingVm,
            scope = rememberCoroutineScope(),
            context = LocalContext.current,
            rateVm = rateVm,
            phone = phone,
            snackbar = snackbar,
            trackingState = trackingVm.state.collectAsStateWithLifecycle(),
            rateState = rateVm.state.collectAsStateWithLifecycle(),
        )
    }
}
