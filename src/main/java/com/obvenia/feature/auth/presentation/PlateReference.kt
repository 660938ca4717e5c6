/*
 * Bound callback sending each plate string to RegistrationViewModel.onPlate; a receiver of any
 * other type makes invoke throw ClassCastException.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlateReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onPlate", "onPlate(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(plate: String): Unit {
    (receiver as RegistrationViewModel).onPlate(plate)
  }
}
