/*
 * A selectable option with a mutable checked state and optional details that carry their own shown
 * flag.
 */
package com.velrevo.presentation.models

data class OptionObmeRo(
    val option: String,
    val id: Int,
    var isChecked: Boolean,
    var information: InformationObmeRo?
) {
    data class InformationObmeRo(
        val name: String,
        val phone: String?,
        var alreadyShowed: Boolean
    )
}
