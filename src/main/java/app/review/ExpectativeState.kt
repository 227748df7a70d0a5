/*
 * States of a check on whether an expectative answer exists: idle, loading, unanswered, or a
 * response carrying that flag.
 */
package app.review

sealed class ExpectativeState {
    object Idle : ExpectativeState()

    object Loading : ExpectativeState()

    data class ResponseExpectative(
        val existExpectativeAnswer: Boolean
    ) : ExpectativeState()

    object Unanswered : ExpectativeState()
}
