/*
 * Vertical directions reported when a DraggableSurface drag is dismissed.
 */
package com.velrevo.presentation.views.customViews.draggableSurface

enum class DragDirection {
    UP, DOWN
}
