/*
 * Adds no state: each property reads and writes the matching field of GeneralFullButtonsSheet, so
 * positiveText and containedText change the same value and the same button.
 */
package app.sheets

import android.content.Context

/**
 * The two-button sheet under the names its dialogs use: the positive button is the contained one,
 * the negative button the outlined one.
 */
open class GeneralSheet(context: Context) : GeneralFullButtonsSheet(context) {

    var positiveText: String?
        get() = containedText
        set(value) { containedText = value }

    var negativeText: String?
        get() = outlinedText
        set(value) { outlinedText = value }

    var positiveAction: (() -> Unit)?
        get() = containedAction
        set(value) { containedAction = value }

    var negativeAction: (() -> Unit)?
        get() = outlinedAction
        set(value) { outlinedAction = value }
}
