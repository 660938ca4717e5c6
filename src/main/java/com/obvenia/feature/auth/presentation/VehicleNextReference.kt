/*
 * No-argument callback that calls onVehicleNext on the bound RegistrationViewModel each time it is
 * invoked, with arity 0 declared.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class VehicleNextReference(receiver: Any) : FunctionReferenceImpl(0, receiver, RegistrationViewModel::class.java, "onVehicleNext", "onVehicleNext()V", 0), Function0<Any?> {
  public override fun invoke(): Unit {
    (receiver as RegistrationViewModel).onVehicleNext()
  }
}
