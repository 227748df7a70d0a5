/*
 * Plays a product video full screen, launched through start with product and placement data as
 * extras. onCreate copies those extras into a lazily made view model and adds a video fragment
 * whose playbackEvents is the activity's incomingEvents subject. The activity then pushes stop and
 * config-change events through that subject. Dragging the draggable surface and swiping up on the
 * scroll view are wired to listeners that receive the activity. While the window has focus it
 * stays on and immersive, and onDestroy drops the immersive flag again.
 */
package com.velrevo.presentation.views.activities

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.core.os.bundleOf as toBundle
import app.ui.listeners2.VideoDismissEventAction
import app.ui.listeners2.VideoDragDismissListener
import com.velrevo.R
import com.velrevo.presentation.models.TemplateVideo
import com.velrevo.presentation.views.customViews.draggableSurface.DraggableSurface
import app.ui.gestures.DragDirectionCallback
import app.ui.gestures.SwipeUpTouchListener
import di.getOwnerViewModel
import app.lanrorex.ProductVideoFragment
import app.lanrorex.ProductVideoFragment.PlayerEvent
import app.presentation2.ProductVideoModel

class VerticalVideoActivity : AppCompatActivity() {

    companion object {

        fun start(
            from: Context,
            productId: Long,
            productName: String,
            productPriceInfo: String,
            video: TemplateVideo?,
            departmentId: Long,
            shelfId: Long
        ) {
            // Each value goes in under its own key, and onCreate reads it back from that key. The
            // video may be null.
            val intent = Intent(from, VerticalVideoActivity::class.java).apply {
                putExtra("ProductId", productId)
                putExtra("templateVideo", video)
                putExtra("productName", productName)
                putExtra("productPriceInfo", productPriceInfo)
                putExtra("departmentId", departmentId)
                putExtra("shelfId", shelfId)
            }
            // The activity slides in from below, with no exit animation for the caller.
            from.startActivity(intent,
                ActivityOptions.makeCustomAnimation(from, R.anim.slide_in_up_fast, 0).toBundle())
        }
    }

    private val videoViewModel by lazy {
        getOwnerViewModel(this, null, ProductVideoModel::class)
    }
    /**
     * A PublishSubject delivers only to current subscribers, so events sent before the fragment
     * subscribes are lost.
     */
    val incomingEvents: io.reactivex.subjects.PublishSubject<PlayerEvent> = io.reactivex.subjects.PublishSubject.create()
    private val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun finish() {
        // Emitted before super.finish, so a fragment subscribed to incomingEvents receives
        // StopEvent before the activity starts to close.
        incomingEvents.onNext(PlayerEvent.StopEvent)
        super.finish()
        overridePendingTransition(0, R.anim.slide_in_down_fast)
    }

    /**
     * Vibrate counts as silent here, so in either mode the video starts muted.
     */
    fun isSilentMode() = audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vertical_video)
        findViewById<DraggableSurface>(R.id.cvDraggableSurface)!!.setOnDragDismissedListener(
            DragDirectionCallback(VideoDragDismissListener(this))
        )
        findViewById<NestedScrollView>(R.id.nsvScrollViewParent)!!.setOnTouchListener(
            SwipeUpTouchListener(VideoDismissEventAction(this))
        )
        videoViewModel.apply {
            // Missing long extras default to 0 and missing strings to "".
            startTime = intent.getLongExtra("ProductId", 0)
            title = intent.getStringExtra("productName") ?: ""
            description = intent.getStringExtra("productPriceInfo") ?: ""
            endTime = intent.getLongExtra("departmentId", 0)
            position = intent.getLongExtra("shelfId", 0)
        }
        // Assigned only when the extra is present; otherwise the view model's current video is
        // kept.
        intent.getParcelableExtra<TemplateVideo>("templateVideo")?.let {
            videoViewModel.video = it
        }

        supportFragmentManager.beginTransaction().apply {
            // replace removes any fragment already in the container, so a recreated activity ends
            // up with one video fragment.
            replace(
                R.id.fcvContainerVerticalVideo, ProductVideoFragment().apply {
                    // The sound setting is fixed at creation from the ringer mode. Later changes
                    // reach the player only through ConfigChangedEvent.
                    arguments = toBundle(
                        "startWithSound" to !isSilentMode()
                    )
                    playbackEvents = incomingEvents
                }, "VerticalVideoFragment"
            )
            commit()
        }
    }

    override fun onDestroy() {
        window.decorView.run {
            // Keeps the layout flags but leaves out SYSTEM_UI_FLAG_IMMERSIVE, which
            // onWindowFocusChanged adds.
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Pressing volume up while silent or vibrating tells the player its configuration
            // changed. The key is still passed to super, so normal volume handling runs.
            if (isSilentMode()) {
                incomingEvents.onNext(PlayerEvent.ConfigChangedEvent)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Reapplied each time focus returns, for example after a dialog or the notification shade.
        if (hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }
}
