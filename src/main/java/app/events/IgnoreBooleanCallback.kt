/*
 * Does nothing with the Boolean it gets, for callers needing no reply.
 */
package app.events

object IgnoreBooleanCallback : (Boolean) -> Unit {
	override fun invoke(result: Boolean) {}
}
