package app.imageload

/**
 * The GIF presenter of the media presenters (app.injection.media.allModules): CountDownPresenter,
 * the [AbstractMediaStrategy] that loads its GIF with Glide into the controls' image and reports it
 * as a GIF.
 */
typealias GifPresenter = CountDownPresenter
