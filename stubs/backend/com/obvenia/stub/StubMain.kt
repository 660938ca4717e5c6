/*
 * Stub backend (see StubBackend.kt): runs it on a local port for the README's start:
 * StubMainKt [port], 8080 by default. The app reaches it with -Dobvenia.api=http://127.0.0.1:<port>.
 */
package com.obvenia.stub

import okhttp3.mockwebserver.MockWebServer

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8080
    val server = MockWebServer()
    server.dispatcher = StubBackend { println(it) }
    server.start(port)
    println("Stub backend at http://127.0.0.1:$port/v1/")
    Thread.currentThread().join()
}
