package com.obvenia.feature.wallet;

public final class R {
    private R() {
    }
}
