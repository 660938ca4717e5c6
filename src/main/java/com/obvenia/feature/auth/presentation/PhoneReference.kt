/*
 * Forwards raw phone text to RegistrationViewModel.onPhone; unlike LoginViewModel.onPhone, nothing
 * here adds a "+58" prefix before the call.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhoneReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onPhone", "onPhone(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(phone: String): Unit {
    (receiver as RegistrationViewModel).onPhone(phone)
  }
}
