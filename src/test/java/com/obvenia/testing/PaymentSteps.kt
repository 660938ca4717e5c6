package com.obvenia.testing

import android.content.Context
import com.obvenia.core.common.SessionState
import com.obvenia.core.database.SessionStore
import com.obvenia.feature.auth.data.JwtDecoder
import kotlinx.coroutines.runBlocking

/**
 * Keeps the session of the account holding [accessToken] in the app's Room database ("ppf.db"),
 * as a login would, so that the app's own network stack carries that account's bearer. The
 * driver-side screens, which no screen of this app leads to, are shown this way as a DRIVER.
 */
fun storeSession(context: Context, phone: String, accessToken: String, refreshToken: String = "") {
    val claims = JwtDecoder.decode(accessToken)
    val db = appDatabase(context)
    try {
        runBlocking { SessionStore(db.sessionDao()).save(SessionState(claims.uid.orEmpty(), claims.role.orEmpty(), phone, accessToken, refreshToken)) }
    } finally {
        db.close()
    }
}
