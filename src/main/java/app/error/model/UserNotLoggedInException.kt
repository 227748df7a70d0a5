/*
 * One shared INSTANCE with a fixed message, static for Java; its stack trace is captured once, at
 * creation.
 */
package app.error.model

class UserNotLoggedInException private constructor() : Throwable(
    "Operation can not be performed because the user is not currently logged in"
) {
    companion object {
        @JvmField
        val INSTANCE: UserNotLoggedInException = UserNotLoggedInException()
    }
}
