/*
 * Exposes generated R.styleable attribute arrays as properties of one object; each getter reads
 * the R field on every access, and some properties, such as RatingBar and confirmOrderItem, differ
 * in name from their styleable.
 */
package styleables

import com.velrevo.R

/**
 * The attribute sets that the custom views read with obtainStyledAttributes (declare-styleable in
 * res/values/attrs_*.xml); index 0 of each is the view's first attribute.
 */
object StyleableAttrs {
    val channelLauncher: IntArray get() = R.styleable.ChannelLauncher
    val SectionHeader: IntArray get() = R.styleable.SectionHeader
    val shoppingCartIconComponent: IntArray get() = R.styleable.shoppingCartIconComponent
    val BannerComponent: IntArray get() = R.styleable.BannerComponent
    val RatingBar: IntArray get() = R.styleable.RatingBarComponent
    val customViewEditUserData: IntArray get() = R.styleable.customViewEditUserData
    val confirmOrderItem: IntArray get() = R.styleable.ConfirmOrderItem
}
