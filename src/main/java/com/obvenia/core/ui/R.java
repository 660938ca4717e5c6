package com.obvenia.core.ui;

public final class R {
    private R() {}

    public static final class font {
        public static int plus_jakarta_sans = 2131230720;

        public static int space_grotesk = 2131230721;

        private font() {}
    }
}
