/*
 * Bound one-argument callback passing each email string to the receiver's onEmail; the receiver
 * must be a RegistrationViewModel or invoke throws.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EmailReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onEmail", "onEmail(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(email: String): Unit {
    (receiver as RegistrationViewModel).onEmail(email)
  }
}
