/*
 * Registers an ExoPlayer inside a named Koin scope. Every caller opens the same scope id, so all
 * of them share one player until the scope is closed, and closing it releases that player.
 */
package app.injection.media

import android.content.ComponentCallbacks
import com.google.android.exoplayer2.SimpleExoPlayer
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.dsl.onClose

val exoPlayerModule: Module = module {
    val exoPlayerQualifier = named("EXOPLAYER")

    scope(exoPlayerQualifier) {
        // Each scope instance builds one player from the app context on first request. The onClose
        // hook frees its resources when the scope closes.
        scoped { SimpleExoPlayer.Builder(androidContext()).build() } onClose { it?.release() }
    }
}

/**
 * The fixed scope id means repeated calls return the existing scope rather than creating a second
 * player.
 */
fun ComponentCallbacks.getExoPlayerScope(): Scope
        = getKoin().getOrCreateScope("EXOPLAYER", named("EXOPLAYER"))

fun KoinComponent.getExoPlayerScope(): Scope
        = getKoin().getOrCreateScope("EXOPLAYER", named("EXOPLAYER"))

/** Closes the shared "EXOPLAYER" scope; nothing happens when it is not open. */
fun ComponentCallbacks.closeExoPlayerScope() {
    getKoin().getScopeOrNull("EXOPLAYER")?.close()
}
