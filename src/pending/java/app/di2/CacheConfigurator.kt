/*
 * Builder callback that applies one fixed expiration value, 3600L, to the CacheConfigBuilder it
 * receives.
 */
package app.di2

import app.cache.CacheConfig.CacheConfigBuilder

internal object CacheConfigurator : (CacheConfigBuilder) -> Unit {
    override fun invoke(p1: CacheConfigBuilder) {
        p1.setExpiration(3600L)
    }
}
