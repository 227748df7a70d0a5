/*
 * Holds the confirm sheet's simple class name, a nullable string, for use as a tag.
 */
package ui.confirm

object ConfirmTags {
    val tag = ConfirmBottomSheet::class.simpleName
}
