/*
 * Adapts RegistrationViewModel.onFullName into a Function1 over String, so the bound view model
 * receives every full-name edit unchanged.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FullNameReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onFullName", "onFullName(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(fullName: String): Unit {
    (receiver as RegistrationViewModel).onFullName(fullName)
  }
}
