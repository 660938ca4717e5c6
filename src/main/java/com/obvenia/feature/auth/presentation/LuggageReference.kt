/*
 * Forwards an Int luggage count to RegistrationViewModel.onLuggage; the "(I)V" signature records
 * the primitive int parameter of that member.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LuggageReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onLuggage", "onLuggage(I)V", 0), Function1<Int, Any?> {
  public override operator fun invoke(luggage: Int): Unit {
    (receiver as RegistrationViewModel).onLuggage(luggage)
  }
}
