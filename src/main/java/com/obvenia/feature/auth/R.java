package com.obvenia.feature.auth;

public final class R {
    private R() {}
}
