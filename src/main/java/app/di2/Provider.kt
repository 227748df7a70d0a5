package app.di2

import org.koin.core.scope.Scope

/** A definition that hands out a [T] that the Koin scope it is resolved in holds (`with(provider) { provide() }`). */
interface Provider<T> {
    fun Scope.provide(): T
}
