/*
 * Banner categories whose labels are matched, ignoring case, against a banner's category text.
 */
package app.banners2

enum class BannerCategory(
    val label: String
) {
    PRODUCT("Producto"),

    INFORMATIVE("Informativo"),

    PRODUCT_SET("Conjunto de productos"),

    DEEP_LINK("Deeplink"),

    VIDEO("Video"),
}
