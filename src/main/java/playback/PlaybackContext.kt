package playback

/**
 * The full-screen player's playback context (FullScreenMediaPlayer): the media presenter that
 * app.injection.media.allModules builds from the player's views, which hands each file to the
 * presenter of its type (VideoPresenter, GifPresenter, DisabledPresenter).
 */
internal typealias PlaybackContext = app.imageload.MediaPresenter
