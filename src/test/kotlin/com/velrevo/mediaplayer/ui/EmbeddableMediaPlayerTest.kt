/*
 * Sets up an AppCompatActivity with a Material theme and loads two URLs, one after the other, into
 * the same EmbeddableMediaPlayer. The .mp4 file shows the player view and hides the retry flow.
 * The .txt file then reverses both, so each load picks the view from that file's extension,
 * whatever was shown before.
 */
package com.velrevo.mediaplayer.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J11: the brand room's hero player picks its view by the media file's kind. */
@RunWith(RobolectricTestRunner::class)
class EmbeddableMediaPlayerTest {

    @Test
    fun aVideoPlaysInThePlayerAndAnUnknownFileShowsRetry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the player is constructed, so its views inflate under the
        // Material theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val player = EmbeddableMediaPlayer(activity)

        player.loadMediaFile("https://img.velrevo.example/rooms/501.mp4")
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.playerView)!!.visibility)
        assertEquals(View.GONE, player.findViewById<View>(R.id.flowRetry)!!.visibility)

        // This second load on the same player checks that the earlier video state does not stay
        // visible.
        player.loadMediaFile("https://img.velrevo.example/rooms/501.txt")
        assertEquals(View.GONE, player.findViewById<View>(R.id.playerView)!!.visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.flowRetry)!!.visibility)
        player.onDestroy()
    }
}
