package app.stories.usecases

import app.contracts.AccessTokenProvider
import app.store.repository.StoreIdProvider
import app.stories2.StoriesRemoteRepository

/**
 * Group of dependencies required to fetch remote stories using
 * country-based identifiers.
 */
class RemoteStoriesCountryDeps(
    val storiesRemoteRepository: StoriesRemoteRepository,
    val storeIdRepository: StoreIdProvider,
    val countryCodeRepository: AccessTokenProvider,
)
