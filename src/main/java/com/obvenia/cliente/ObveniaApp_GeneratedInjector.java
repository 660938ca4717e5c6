package com.obvenia.cliente;

/**
 * Implemented by SingletonC, so ObveniaApp is injected from the root component.
 */
public interface ObveniaApp_GeneratedInjector {
  void injectObveniaApp(ObveniaApp obveniaApp);
}
