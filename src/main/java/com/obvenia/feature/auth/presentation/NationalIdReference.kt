/*
 * One-argument callback whose invoke hands the nationalId string, as given, to onNationalId on the
 * bound RegistrationViewModel receiver.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NationalIdReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onNationalId", "onNationalId(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(nationalId: String): Unit {
    (receiver as RegistrationViewModel).onNationalId(nationalId)
  }
}
