package app.state3

/**
 * Three object states with no data; callers compare by identity.
 */
sealed class ResultState {
    object StateOne : ResultState()
    object StateTwo : ResultState()
    object StateThree : ResultState()
}
