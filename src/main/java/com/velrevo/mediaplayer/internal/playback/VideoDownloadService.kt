package com.velrevo.mediaplayer.internal.playback

import com.google.android.exoplayer2.offline.DownloadManager as b_2
import com.google.android.exoplayer2.offline.DownloadService as c_2
import app.injection.media.getExoPlayerScope
import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Scheduler

class VideoDownloadService : c_2(0) {
    private val scope = getExoPlayerScope()

    /**
     * Resolved from the scope on first access, only once even across threads.
     */
    @get:JvmName("scopedDownloadManager")
    private val downloadManager: b_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<b_2>()
    }

    override fun getDownloadManager(): b_2 = downloadManager

    /** No scheduler: downloads go on only while the service runs. */
    override fun getScheduler(): Scheduler? = null

    /** Foreground id 0 keeps the service in the background, so this notification is never shown. */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification = Notification()
}
