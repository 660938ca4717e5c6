package com.obvenia.cliente

/** The application; its Hilt base builds the dependency graph. */
class ObveniaApp : Hilt_ObveniaApp()
