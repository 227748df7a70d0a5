/*
 * Member-less singleton marker, told apart from the empty holder by identity.
 */
package app.cart4

object PlaceholderHolder
