/*
 * Exposes a display label alongside a separate string code value.
 */
package app.store.repository

interface LabelProvider {
    val label: String
    val code: String
}
