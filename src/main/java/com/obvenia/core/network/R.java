package com.obvenia.core.network;

public final class R {
  private R() {
  }
}
