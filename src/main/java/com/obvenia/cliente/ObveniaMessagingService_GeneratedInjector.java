package com.obvenia.cliente;

/**
 * Implemented by ServiceC, which performs ObveniaMessagingService's field injection.
 */
public interface ObveniaMessagingService_GeneratedInjector {
  void injectObveniaMessagingService(ObveniaMessagingService obveniaMessagingService);
}
