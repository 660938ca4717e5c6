/*
 * Passes the accepted flag, true or false, to RegistrationViewModel.onToggleTerms; the "(Z)V"
 * signature records its primitive boolean parameter.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TermsReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onToggleTerms", "onToggleTerms(Z)V", 0), Function1<Boolean, Any?> {
  public override operator fun invoke(accepted: Boolean): Unit {
    (receiver as RegistrationViewModel).onToggleTerms(accepted)
  }
}
