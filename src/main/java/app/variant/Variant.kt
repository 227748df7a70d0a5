/*
 * A closed set of eight singleton variants, so a when over Variant can cover every case without an
 * else branch.
 */
package app.variant

sealed class Variant {

    object Alpha : Variant()
    object Bravo : Variant()
    object Charlie : Variant()
    object Delta : Variant()
    object Echo : Variant()
    object Foxtrot : Variant()
    object Golf : Variant()
    object Hotel : Variant()

}
