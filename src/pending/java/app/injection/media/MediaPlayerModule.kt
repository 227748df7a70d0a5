package app.injection.media

import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL
import java.io.File
import java.util.concurrent.Executors

/**
 * In Koin, factory builds a new instance on every get, while scoped returns one shared instance
 * per scope.
 */
val MediaPlayerModule: ScopeDSL.() -> Unit = {

    factory<com.google.android.exoplayer2.source.m_2.b_2> {

        com.google.android.exoplayer2.source.m_2.b_2(
            get<com.google.android.exoplayer2.upstream.d_2.a_2>(),
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
        ).apply {

            d = com.google.android.exoplayer2.upstream.i_2(1)
        }
    }

    scoped<com.google.android.exoplayer2.upstream.d_2.a_2> {

        com.google.android.exoplayer2.upstream.cache.a_2.c_2().apply {

            a = get<com.google.android.exoplayer2.upstream.cache.SimpleCache>()

            f = get<HttpDataSource.a_2>()
            c = null
            e = true
        }
    }

    scoped<com.google.android.exoplayer2.upstream.cache.SimpleCache> {
        // The cache lives in "media_cache" under the app cache dir; 314572800 is 300 × 1024 ×
        // 1024.
        com.google.android.exoplayer2.upstream.cache.SimpleCache(
            File(androidContext().cacheDir, "media_cache"),
            com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(314572800),
            get<com.google.android.exoplayer2.database.DatabaseProvider>()
        )
    }

    scoped<com.google.android.exoplayer2.database.DatabaseProvider> { com.google.android.exoplayer2.database.ExoDatabaseProvider(androidContext()) }

    scoped<HttpDataSource.a_2> { com.google.android.exoplayer2.upstream.h_2.b_2() }

    scoped<com.google.android.exoplayer2.upstream.DefaultBandwidthMeter> { com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.j(androidContext()) }

    scoped<com.google.android.exoplayer2.offline.DownloadManager> {
        // Gets the same scoped com.google.android.exoplayer2.database.DatabaseProvider, cache and d_2.a_2 instances as the rest of this scope, plus
        // a fixed pool of 6 threads.
        com.google.android.exoplayer2.offline.DownloadManager(
                androidContext(),
                get<com.google.android.exoplayer2.database.DatabaseProvider>(),
                get<com.google.android.exoplayer2.upstream.cache.SimpleCache>(),
                get<com.google.android.exoplayer2.upstream.d_2.a_2>(),
                Executors.newFixedThreadPool(6)
        )
    }


    factory<com.google.android.exoplayer2.SimpleExoPlayer> {
        // Each get yields a new builder and a new player, since this is a factory.
        val builder = com.google.android.exoplayer2.w_2.b_2(androidContext(), com.google.android.exoplayer2.DefaultRenderersFactory(androidContext()), com.google.android.exoplayer2.extractor.DefaultExtractorsFactory())

        // every builder field may only be set while the player has not been built yet
        com.google.android.exoplayer2.util.Assertions.d(!builder.r)
        builder.g = get<com.google.android.exoplayer2.upstream.DefaultBandwidthMeter>()
        com.google.android.exoplayer2.util.Assertions.d(!builder.r)
        builder.d = get<com.google.android.exoplayer2.trackselection.DefaultTrackSelector>()
        com.google.android.exoplayer2.util.Assertions.d(!builder.r)
        builder.f = com.google.android.exoplayer2.DefaultLoadControl()
        com.google.android.exoplayer2.util.Assertions.d(!builder.r)
        builder.j = get<com.google.android.exoplayer2.audio.AudioAttributes>()
        builder.k = true
        com.google.android.exoplayer2.util.Assertions.d(!builder.r)
        builder.l = 1
        com.google.android.exoplayer2.util.Assertions.d(!builder.r)
        // Set last because every check above requires r to still be false; any field set after
        // this line would fail the check.
        builder.r = true
        com.google.android.exoplayer2.SimpleExoPlayer(builder)
    }
    scoped<d7.h_2.b_2> { d7.a_2.b_2() }
    scoped<com.google.android.exoplayer2.audio.AudioAttributes> { com.google.android.exoplayer2.audio.AudioAttributes(3, 0, 1, 1, null) }
    scoped<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> { com.google.android.exoplayer2.trackselection.DefaultTrackSelector(androidContext(), get<d7.h_2.b_2>()) }
}
