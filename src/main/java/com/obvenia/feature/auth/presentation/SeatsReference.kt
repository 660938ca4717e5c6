/*
 * Forwards an Int seat count to RegistrationViewModel.onSeats; arity 1 and signature "(I)V"
 * describe the referenced member.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SeatsReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onSeats", "onSeats(I)V", 0), Function1<Int, Any?> {
  public override operator fun invoke(seats: Int): Unit {
    (receiver as RegistrationViewModel).onSeats(seats)
  }
}
