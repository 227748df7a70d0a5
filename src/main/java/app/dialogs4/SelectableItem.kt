/*
 * Gives list items a Long id that the single-choice dialog uses to find and mark the selection.
 */
package app.dialogs4

interface SelectableItem {
    val id: Long
}
