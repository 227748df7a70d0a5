package app.error.model

/**
 * The cart holds no products, so nothing that needs one (suggestions, delivery times) is asked for;
 * one shared instance.
 */
object CartEmptyException : Throwable()
