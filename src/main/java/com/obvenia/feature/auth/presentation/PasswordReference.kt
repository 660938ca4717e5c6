/*
 * Routes password edits to RegistrationViewModel.onPassword, not LoginViewModel.onPassword, since
 * the owner class given to FunctionReferenceImpl and the cast both name RegistrationViewModel.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PasswordReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onPassword", "onPassword(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(password: String): Unit {
    (receiver as RegistrationViewModel).onPassword(password)
  }
}
