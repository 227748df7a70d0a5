/*
 * Defines a throwable that carries only a detail string and is compared by value.
 */
package app.errors

data class NotQualifiableException(val detail: String) : Throwable()
