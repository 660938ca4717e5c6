/*
 * Declares the injection method the activity component implements for MainActivity.
 */
package com.obvenia.cliente;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
