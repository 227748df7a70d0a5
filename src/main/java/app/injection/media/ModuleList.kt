/*
 * Collects the media presenter modules together with the ExoPlayer scope module, so loading this
 * single list also loads both.
 */
package app.injection.media

import app.imageload.DisabledPresenter
import app.imageload.GifPresenter
import app.imageload.MediaPresenter
import app.imageload.VideoPresenter
import app.mediaplayer.control.MediaErrorListener
import app.mediaplayer.control.MediaPlayerView
import app.mediaplayer.control.VideoControlView
import com.velrevo.mediaplayer.ui.MediaType2
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val allModules = listOf<Module>(
        module {
            // Each request passes three parameters in this order. They are used to build one
            // presenter per media type, all wrapped in a MediaPresenter with the error listener.
            factory { (gifMediaControls: VideoControlView, videoPlayerView: MediaPlayerView, errorListener: MediaErrorListener) ->
    val presentersMap = mapOf(
            MediaType2.GIF to get<GifPresenter> { parametersOf(gifMediaControls) },
            MediaType2.IMAGE to get<DisabledPresenter> { parametersOf(gifMediaControls) },
            MediaType2.VIDEO to get<VideoPresenter> { parametersOf(videoPlayerView) }
    )

    MediaPresenter(presentersMap, errorListener)
}

            // Factories build a new instance on every request, taking the view from the parameters
            // passed in.
            factory { (controls: VideoControlView) ->
    GifPresenter(controls)
}

            factory { (controls: VideoControlView) ->
    DisabledPresenter(controls)
}

            factory { (view: MediaPlayerView) ->
    VideoPresenter(view)
}
        },
        exoPlayerModule
)
