package com.obvenia.core.sync;

public final class R {
    private R() {}
}
