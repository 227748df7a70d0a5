/*
 * One shared INSTANCE, static for Java; its stack trace is captured once, at creation.
 */
package app.error.model

class NoAddressSelectedException private constructor() : Throwable() {
    companion object {
        @JvmField
        val INSTANCE = NoAddressSelectedException()
    }
}
