/*
 * Which side of the anchor the tooltip bubble is placed on.
 */
package app.tooltip

internal enum class Placement2 {
    TOP, BOTTOM
}
