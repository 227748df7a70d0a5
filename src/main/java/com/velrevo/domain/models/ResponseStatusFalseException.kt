/*
 * An IllegalStateException whose message falls back to a fixed text when none is given.
 */
package com.velrevo.domain.models

class ResponseStatusFalseException(message: String = "Response status false") : IllegalStateException(message)
