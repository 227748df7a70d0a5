/*
 * Holds one help center menu entry; isNew defaults to false.
 */
package com.velrevo.presentation.models

data class HelpCenterMenuOptionModel(
        var id: String?,
        var disabledForEmail: Boolean?,
        var text: String?,
        var isNew: Boolean = false
)
