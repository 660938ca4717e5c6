/*
 * Stand-in for Firebase Cloud Messaging's client (the push service can't be reached from these
 * machines). It hands out a token made on the device and kept in its shared preferences, as a real
 * Task from play-services-tasks. Only the members this app calls are here.
 */
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** The device's token: made once, then read back from the device. */
    val token: Task<String>
        get() {
            val prefs = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val kept = prefs.getString(KEY, null)
            if (kept != null) return Tasks.forResult(kept)
            val made = "device-" + UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY, made).apply()
            return Tasks.forResult(made)
        }

    companion object {
        private const val PREFS = "firebase_messaging"
        private const val KEY = "token"
        private val INSTANCE = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = INSTANCE

        /** The running app's context; the real client gets it from FirebaseApp. */
        private fun application(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
