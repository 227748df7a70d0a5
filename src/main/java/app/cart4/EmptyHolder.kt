package app.cart4

/**
 * A stateless singleton marker with no members, compared by identity.
 */
object EmptyHolder
