/*
 * Extension that makes an activity wake the screen and show over the lock screen. On API 27 and
 * later it uses the activity methods, and on earlier releases it uses window flags. In both cases
 * it then briefly takes a full wake lock that causes wakeup.
 */
package com.ralrenor.android.presentation.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.view.WindowManager

@SuppressLint("InvalidWakeLockTag")
@Suppress("DEPRECATION")
fun Activity.turnScreenOn() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setTurnScreenOn(true)
        setShowWhenLocked(true)
    } else {
        // On older releases the flag set also keeps the screen on while this window is shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    val pm = this.getSystemService(Context.POWER_SERVICE) as PowerManager
    val wakeLock= pm.newWakeLock(
        PowerManager.FULL_WAKE_LOCK or
                PowerManager.ACQUIRE_CAUSES_WAKEUP,
        "MyApp::Tag")
    // Because of ACQUIRE_CAUSES_WAKEUP, acquiring turns the screen on at once. The 60000 ms
    // timeout is only an upper bound, since the release on the next line ends the lock straight
    // away.
    wakeLock.acquire(60000)
    wakeLock.release()
}
