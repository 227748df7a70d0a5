/*
 * Registers one shared StoryLocalRepository, with storyDao resolved by its parameter type.
 */
package app.di2

import org.koin.dsl.module
import story.StoryLocalRepository

val storyRepositoryModule = module {

    single<StoryLocalRepository> {
        StoryLocalRepository(storyDao = get())
    }
}
