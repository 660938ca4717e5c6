/*
 * Bound callback routing each make string to RegistrationViewModel.onMake; no trimming or checking
 * happens before the call.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MakeReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onMake", "onMake(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(make: String): Unit {
    (receiver as RegistrationViewModel).onMake(make)
  }
}
