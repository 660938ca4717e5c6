package com.obvenia.feature.shipment;

public final class R {
  private R() {
  }
}
