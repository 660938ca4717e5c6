/*
 * Zero-argument callback, with arity 0 and signature "loadLegalDocs()V", that triggers
 * loadLegalDocs on the bound RegistrationViewModel each time it runs.
 */
package com.obvenia.feature.auth.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadLegalDocsReference(receiver: Any) : FunctionReferenceImpl(0, receiver, RegistrationViewModel::class.java, "loadLegalDocs", "loadLegalDocs()V", 0), Function0<Any?> {
  public override fun invoke(): Unit {
    (receiver as RegistrationViewModel).loadLegalDocs()
  }
}
