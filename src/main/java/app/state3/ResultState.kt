/*
 * Outcome of an operation: loading, success or error, carrying no data.
 */
package app.state3

sealed class ResultState {
    object Loading : ResultState()
    object Success : ResultState()
    object Error : ResultState()
}
