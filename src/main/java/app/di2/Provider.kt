/*
 * Lets a Koin definition be a class whose provide extension runs inside the resolving Scope.
 */
package app.di2

import org.koin.core.scope.Scope

/** A Koin definition written as a class: provide builds the instance from the scope. */
interface Provider<T> {
    fun Scope.provide(): T
}
