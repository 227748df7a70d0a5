/*
 * Four stateless markers for whether data is empty, idle, loaded or failed.
 */
package app.state.marker

sealed class DataState {
  object EmptyState : DataState()
  object IdleState : DataState()
  object LoadedState : DataState()
  object ErrorState : DataState()
}
