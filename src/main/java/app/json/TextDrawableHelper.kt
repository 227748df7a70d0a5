package app.json

/** Texts of product labels. */
object TextDrawableHelper {
    /** A product's unit price as shown under it: blank parts and "null" are dropped. */
    fun formatPum(pum: String?): String = listOf(pum).concatenatePum()
}
