/*
 * Two-valued availability flag with no data attached.
 */
package app.state3

sealed class SecondaryState {
    object Available : SecondaryState()
    object Unavailable : SecondaryState()
}
