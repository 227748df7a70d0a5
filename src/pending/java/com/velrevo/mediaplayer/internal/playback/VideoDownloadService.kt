package com.velrevo.mediaplayer.internal.playback

import com.google.android.exoplayer2.offline.DownloadManager as b_2
import com.google.android.exoplayer2.offline.DownloadService as c_2
import app.injection.media.ExoPlayerModule

class VideoDownloadService : c_2(0) {
    private val scope = ExoPlayerModule.getExoPlayerScope(this)

    /**
     * Resolved from the scope on first access, only once even across threads.
     */
    private val downloadManager: b_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<b_2>()
    }
}
