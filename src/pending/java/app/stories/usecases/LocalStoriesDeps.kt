package app.stories.usecases

import app.stories.repository.StoriesLocalRepository

/**
 * Group of dependencies required to get local stories.
 */
class LocalStoriesDeps(
    val storiesLocalRepository: StoriesLocalRepository,
)
