/*
 * Passes each model string, unchanged, to onModel of the bound receiver, which the cast requires
 * to be a RegistrationViewModel.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ModelReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onModel", "onModel(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(model: String): Unit {
    (receiver as RegistrationViewModel).onModel(model)
  }
}
