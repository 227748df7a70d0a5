/*
 * Inflates the chat button layout straight into a given parent and wraps that parent, because a
 * merge layout has no root of its own.
 */
package com.velrevo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrevo.R

/**
 * View binding of the merge layout component_chat_button_help_center: its root is the parent it
 * was inflated into.
 */
class ComponentChatButtonHelpCenterBinding private constructor(val root: ViewGroup) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ComponentChatButtonHelpCenterBinding {
            // The two-argument inflate attaches to parent, which a merge layout requires.
            inflater.inflate(R.layout.component_chat_button_help_center, parent)
            return ComponentChatButtonHelpCenterBinding(parent)
        }
    }
}
