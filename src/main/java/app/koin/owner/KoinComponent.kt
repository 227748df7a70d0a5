/*
 * The default getKoin returns the global Koin context and throws IllegalStateException if none has
 * been started.
 */
package app.koin.owner

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinComponent {
    fun getKoin(): Koin = GlobalContext.getOrNull()
        ?: error("KoinApplication has not been started")
}
