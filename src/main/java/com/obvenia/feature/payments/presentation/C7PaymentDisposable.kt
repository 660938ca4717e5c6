package com.obvenia.feature.payments.presentation

import androidx.compose.runtime.DisposableEffectResult

/** Closes [vm] on dispose, which also stops its polling. */
class C7PaymentDisposable(private val vm: C7PaymentViewModel) : DisposableEffectResult {
    /**
     * Also resets the view model's state to the C7UiState defaults.
     */
    override fun dispose() = vm.close()
}
