package com.velrevo.presentation.models

/**
 * One answer of a survey as the survey sheet lists it, with whether the user picked it.
 */
data class SurveyOption(
    val title: String,
    var isSelected: Boolean
)
