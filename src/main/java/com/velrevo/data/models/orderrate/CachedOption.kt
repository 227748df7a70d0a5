/*
 * Mutable option record that ties an option's text to a question id and tracks whether it is
 * checked.
 */
package com.velrevo.data.models.orderrate

data class CachedOption(
    var optionId: Long = 0,
    var text: String = "",
    var questionId: Int = -1,
    var checked: Boolean = false
)
