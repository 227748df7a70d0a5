package app.di2

import storage.LocalStore

/**
 * Factory that builds a new LocalStore each time it runs.
 */
internal object LocalStoreProvider {
    val instance: lu.a_2.(iu.a_2) -> LocalStore = { LocalStore() }
}
