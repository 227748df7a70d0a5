/*
 * Registers Koin scope definitions that build an ExoPlayer media stack. Players and progressive
 * source factories are created fresh on each request. The cache, its database, the HTTP and
 * caching data source factories, the bandwidth meter, the track selection objects and the audio
 * attributes are shared within the scope. Media requests go from the source factory through the
 * caching data source to the on-disk cache, with HTTP as the upstream. The download manager
 * receives the same database, cache and data source factory. Koin resolves `get` calls only when
 * an instance is created, so the order of declarations does not matter.
 */
package app.injection.media

import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL
import java.io.File
import java.util.concurrent.Executors

val MediaPlayerModule: ScopeDSL.() -> Unit = {

    factory<com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory> {

        // Each request wraps the scoped caching data source factory in a new source factory.
        com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
            get<com.google.android.exoplayer2.upstream.DataSource.Factory>(),
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
        ).apply {

            // The argument sets the minimum retry count for loadable errors to 1.
            setLoadErrorHandlingPolicy(com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy(1))
        }
    }

    scoped<com.google.android.exoplayer2.upstream.DataSource.Factory> {

        // Kept scoped so that every source factory in the scope reads through one cache setup.
        com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory().apply {

            // Must be the single scoped SimpleCache, because SimpleCache refuses a second instance
            // on the same folder.
            setCache(get<com.google.android.exoplayer2.upstream.cache.SimpleCache>())

            setUpstreamDataSourceFactory(get<HttpDataSource.Factory>())
            // A null write sink factory makes this data source read-only, so data fetched from
            // HTTP during playback is not stored in the cache.
            setCacheWriteDataSinkFactory(null)
        }
    }

    scoped<com.google.android.exoplayer2.upstream.cache.SimpleCache> {
        // 314572800 bytes is 300 MiB (300 × 1024 × 1024); once the folder goes past that size, the
        // least recently used spans are evicted.
        com.google.android.exoplayer2.upstream.cache.SimpleCache(
            File(androidContext().cacheDir, "media_cache"),
            com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(314572800),
            get<com.google.android.exoplayer2.database.DatabaseProvider>()
        )
    }

    scoped<com.google.android.exoplayer2.database.DatabaseProvider> { com.google.android.exoplayer2.database.ExoDatabaseProvider(androidContext()) }

    scoped<HttpDataSource.Factory> { com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory() }

    scoped<com.google.android.exoplayer2.upstream.DefaultBandwidthMeter> { com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.getSingletonInstance(androidContext()) }

    scoped<com.google.android.exoplayer2.offline.DownloadManager> {
        // Gets the same scoped com.google.android.exoplayer2.database.DatabaseProvider, cache and DataSource.Factory instances as the rest of this scope, plus
        // a fixed pool of 6 threads.
        com.google.android.exoplayer2.offline.DownloadManager(
                androidContext(),
                get<com.google.android.exoplayer2.database.DatabaseProvider>(),
                get<com.google.android.exoplayer2.upstream.cache.SimpleCache>(),
                get<com.google.android.exoplayer2.upstream.DataSource.Factory>(),
                Executors.newFixedThreadPool(6)
        )
    }


    factory<com.google.android.exoplayer2.SimpleExoPlayer> {
        // A new player is built on every request, so each caller owns its player and must release
        // it.
        val builder = com.google.android.exoplayer2.SimpleExoPlayer.Builder(androidContext(), com.google.android.exoplayer2.DefaultRenderersFactory(androidContext()), com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())

        // every builder field may only be set while the player has not been built yet
        builder.setBandwidthMeter(get<com.google.android.exoplayer2.upstream.DefaultBandwidthMeter>())
        // Every player in the scope gets the same track selector instance, backed by the scoped
        // adaptive selection factory.
        builder.setTrackSelector(get<com.google.android.exoplayer2.trackselection.DefaultTrackSelector>())
        // Each player gets its own load control with the library's default buffer sizes.
        builder.setLoadControl(com.google.android.exoplayer2.DefaultLoadControl())
        // Passing true makes the player manage audio focus itself, using the scoped attributes
        // with the movie content type.
        builder.setAudioAttributes(get<com.google.android.exoplayer2.audio.AudioAttributes>(), true)
        // Wake mode 1 is `C.WAKE_MODE_LOCAL`, which keeps the CPU awake during playback and
        // requires the `WAKE_LOCK` permission.
        builder.setWakeMode(1)
        builder.build()
    }
    scoped<com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory> { com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory() }
    scoped<com.google.android.exoplayer2.audio.AudioAttributes> { com.google.android.exoplayer2.audio.AudioAttributes.Builder().setContentType(com.google.android.exoplayer2.C.CONTENT_TYPE_MOVIE).build() }
    scoped<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> { com.google.android.exoplayer2.trackselection.DefaultTrackSelector(androidContext(), get<com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory>()) }
}
