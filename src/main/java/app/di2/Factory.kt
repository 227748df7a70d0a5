/*
 * Builds a T with the resolving Koin scope as its receiver.
 */
package app.di2

import org.koin.core.scope.Scope

/** A definition that builds its [T] in the Koin scope it is resolved in (`with(factory) { create() }`). */
interface Factory<T> {
    fun Scope.create(): T
}
