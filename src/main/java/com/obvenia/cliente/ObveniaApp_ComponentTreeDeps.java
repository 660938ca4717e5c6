/*
 * Empty marker class; it has no fields, methods or behaviour.
 */
package com.obvenia.cliente;

public final class ObveniaApp_ComponentTreeDeps {
}
