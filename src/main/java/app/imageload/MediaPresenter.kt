package app.imageload

/**
 * The media presenter that app.injection.media.allModules builds for the full-screen player from
 * its presenters by media type: the [MediaStrategyRouter], which picks the presenter of each file.
 */
internal typealias MediaPresenter = MediaStrategyRouter
