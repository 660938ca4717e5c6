/*
 * Bound callback that forwards each color string to RegistrationViewModel.onColor; a receiver of
 * another type fails the cast with ClassCastException.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ColorReference(receiver: Any) : FunctionReferenceImpl(1, receiver, RegistrationViewModel::class.java, "onColor", "onColor(Ljava/lang/String;)V", 0), Function1<String, Any?> {
  public override fun invoke(color: String): Unit {
    (receiver as RegistrationViewModel).onColor(color)
  }
}
