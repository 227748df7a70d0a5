/*
 * Koin module registering StoryRepository, combining the stories API, the local StoryDao, the
 * response parser and relationship and deep-link mappers.
 */
package app.di2

import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.StoriesApi
import com.velrevo.data.db.dao.StoryDao
import deeplink.DeepLinkMapper
import org.koin.dsl.module
import story.StoryRepository

val storyModule = module {

    // Declared as single, so one repository instance is shared by every consumer of
    // StoryRepository.
    single<StoryRepository> {
        // Both relationship mappers come from static factories; DeepLinkMapper is resolved per
        // argument and wrapped through run into the two deep-link functions.
        StoryRepository(
            storiesApi = get<StoriesApi>(),
            storyDao = get<StoryDao>(),
            responseParser = get<ApiResponseParser>(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper(),
            arrayResponseMapper = RelationshipMapper.arrayResponseMapper(),
            storiesMappingReference = get<DeepLinkMapper>().run(::StoriesMappingReference),
            mapDeepLinkToDomain = get<DeepLinkMapper>().run(::MapDeepLinkToDomain),
        )
    }
}
