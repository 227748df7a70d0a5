/*
 * A Throwable carrying its text in its own field, detailMessage, not in Throwable's message.
 */
package user.policy

internal data class UserPolicyOutdatedException(val detailMessage: String) : Throwable()
