package com.obvenia.feature.payments;

public final class R {
    private R() {
    }
}
