package app.state3

/**
 * State of the change-payment screen's empty list; the screen observes it and needs no handling,
 * and nothing emits one yet.
 */
sealed class EmptyState
