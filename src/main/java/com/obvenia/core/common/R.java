package com.obvenia.core.common;

public final class R {
    private R() {
    }
}
