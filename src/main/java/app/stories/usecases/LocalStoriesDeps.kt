package app.stories.usecases

import app.stories2.StoriesLocalRepository

/**
 * Group of dependencies required to get local stories.
 */
class LocalStoriesDeps(
    val storiesLocalRepository: StoriesLocalRepository,
)
