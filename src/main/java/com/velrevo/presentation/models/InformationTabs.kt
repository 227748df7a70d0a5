/*
 * Holds four immutable strings, title and subtitle pairs for super and express.
 */
package com.velrevo.presentation.models

data class InformationTabs(
    val titleSuper: String,
    val subTitleSuper: String,
    val titleExpress: String,
    val sutTitleExpress: String
)
