/*
 * Calls done up to 200 times, sleeping 50 ms and draining the main looper after each false answer.
 * It never fails on its own.
 */
package com.velrevo.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's work until [done] holds, waiting for background answers between tries (up to about 10 s, for a loaded machine). */
fun idleUntil(done: () -> Boolean) {
    repeat(200) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
}
