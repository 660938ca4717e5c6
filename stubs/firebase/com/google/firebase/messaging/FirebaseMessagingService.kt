/*
 * Stand-in for Firebase Cloud Messaging's service base class (see FirebaseMessaging.kt): a plain
 * Service whose onNewToken the app overrides. Only the members this app uses are here.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** Called when the device gets a new token. */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
