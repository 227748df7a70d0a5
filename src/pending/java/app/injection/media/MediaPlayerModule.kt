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
            n5.g_2()
        ).apply {

            d = com.google.android.exoplayer2.upstream.i_2(1)
        }
    }

    scoped<com.google.android.exoplayer2.upstream.d_2.a_2> {

        com.google.android.exoplayer2.upstream.cache.a_2.c_2().apply {

            a = get<com.google.android.exoplayer2.upstream.cache.f_2>()

            f = get<HttpDataSource.a_2>()
            c = null
            e = true
        }
    }

    scoped<com.google.android.exoplayer2.upstream.cache.f_2> {
        // The cache lives in "media_cache" under the app cache dir; 314572800 is 300 × 1024 ×
        // 1024.
        com.google.android.exoplayer2.upstream.cache.f_2(
            File(androidContext().cacheDir, "media_cache"),
            h7.k_2(314572800),
            get<j5.a_2>()
        )
    }

    scoped<j5.a_2> { j5.b_2(androidContext()) }

    scoped<HttpDataSource.a_2> { com.google.android.exoplayer2.upstream.h_2.b_2() }

    scoped<g7.g_2> { g7.g_2.j(androidContext()) }

    scoped<com.google.android.exoplayer2.offline.b_2> {
        // Gets the same scoped j5.a_2, cache and d_2.a_2 instances as the rest of this scope, plus
        // a fixed pool of 6 threads.
        com.google.android.exoplayer2.offline.b_2(
                androidContext(),
                get<j5.a_2>(),
                get<com.google.android.exoplayer2.upstream.cache.f_2>(),
                get<com.google.android.exoplayer2.upstream.d_2.a_2>(),
                Executors.newFixedThreadPool(6)
        )
    }


    factory<com.google.android.exoplayer2.w_2> {
        // Each get yields a new builder and a new player, since this is a factory.
        val builder = com.google.android.exoplayer2.w_2.b_2(androidContext(), g5.e_2(androidContext()), n5.g_2())

        // every builder field may only be set while the player has not been built yet
        com.google.android.exoplayer2.util.a_2.d(!builder.r)
        builder.g = get<g7.g_2>()
        com.google.android.exoplayer2.util.a_2.d(!builder.r)
        builder.d = get<d7.f_2>()
        com.google.android.exoplayer2.util.a_2.d(!builder.r)
        builder.f = g5.d_2()
        com.google.android.exoplayer2.util.a_2.d(!builder.r)
        builder.j = get<i5.c_2>()
        builder.k = true
        com.google.android.exoplayer2.util.a_2.d(!builder.r)
        builder.l = 1
        com.google.android.exoplayer2.util.a_2.d(!builder.r)
        // Set last because every check above requires r to still be false; any field set after
        // this line would fail the check.
        builder.r = true
        com.google.android.exoplayer2.w_2(builder)
    }
    scoped<d7.h_2.b_2> { d7.a_2.b_2() }
    scoped<i5.c_2> { i5.c_2(3, 0, 1, 1, null) }
    scoped<d7.f_2> { d7.f_2(androidContext(), get<d7.h_2.b_2>()) }
}
