/*
 * Stateless helpers, mostly Kotlin extension functions, that fill and style TextViews with prices,
 * campaign tags and HTML. They also sort URL strings by file extension and write Android log lines
 * under a shared "TransportRuntime." tag prefix. The price helpers format values through
 * PriceFormatter, insert them into string resources, then attach an info drawable through
 * TextDrawableHelper. Every log helper builds its tag through buildLogTag. The methods keep no
 * state between calls, so they can be used in any order.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StrikethroughSpan
import android.util.Log
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.campaign.AttributesTag
import com.velrevo.domain.models.campaign.CampaignTag
import androidx.core.content.ContextCompat as ContextDrawables
import app.json.PriceFormatter
import app.json.TextDrawableHelper
import compat.ContextColors
import androidx.core.text.HtmlCompat as HtmlParser
import views.ViewVisibility

object TextViewUtils {
    var pathSegments : Array<String>? = null

    fun RecyclerView.addVerticalDivider(drawableResource: Int) {
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // ContextCompat.getDrawable returns null when the resource cannot be resolved; in that
        // case only setDrawable is skipped, and the decoration keeps its default divider.
        ContextDrawables.getDrawable(
            context,
            drawableResource
        )?.let { dividerItemDecoration.setDrawable(it) }
        addItemDecoration(dividerItemDecoration)
    }
    fun TextView.applyStylePublicPrice(price: Double) {
        // A zero price hides the view instead of showing a struck-through zero, while negative
        // prices are still shown.
        if (price != 0.0) {
            val priceFormatterString = PriceFormatter.formatNumber(price)
            val priceValueStrike = SpannableString(context.getString(R.string.title_best_super_market, priceFormatterString))
            // The strike covers only the first priceFormatterString.length characters of the whole
            // resource text, so it lands on the price only if the resource string begins with its
            // placeholder.
            priceValueStrike.setSpan(StrikethroughSpan(), 0, priceFormatterString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ViewVisibility.visible(this)
            text = priceValueStrike
            TextDrawableHelper.setCompoundDrawable(this, R.drawable.selector_color_ic_info_purple, 3)

        } else {
            ViewVisibility.gone(this)
        }
    }
    /**
     * Unlike applyStylePublicPrice, this shows the cost even when it is zero and never changes
     * visibility.
     */
    fun TextView.applyStyleSponsoredDomicile(deliveryCost: Double) {
        val formattedCost = PriceFormatter.formatNumber(deliveryCost)
        text = context.getString(R.string.title_save_on_your_shipping, formattedCost)
        TextDrawableHelper.setCompoundDrawable(this, R.drawable.selector_color_ic_info_blue, 3)
    }
    fun TextView.applyTagAppearance(textColor: String?, backgroundColor: String?, tagText: String?, container: LinearLayoutCompat) {
        // All three values must be non-blank, otherwise the tag is hidden and Color.parseColor is
        // never reached; a non-blank but malformed colour still makes parseColor throw
        // IllegalArgumentException.
        if (!textColor.isNullOrBlank() && !backgroundColor.isNullOrBlank() && !tagText.isNullOrBlank()) {
            text = tagText
            setTextColor(Color.parseColor(textColor))
            // The cast fails with an exception if the container background is not a
            // GradientDrawable.
            val drawable = container.background as GradientDrawable
            // mutate gives this drawable its own state, so the colour change does not reach other
            // views that share the same background resource.
            drawable.mutate()
            drawable.setColor(Color.parseColor(backgroundColor))
            drawable.cornerRadius = 4f
            ViewVisibility.visible(this)
        } else {
            ViewVisibility.gone(this)
        }
    }
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
    fun logDebug(tag: String, message: String?, arg: Any?) {
        // message must be non-null because of the !!, and arg fills a single format specifier; for
        // example, "count=%d" with 3 logs "count=3".
        val logMessage = String.format(message!!, arg)
        Log.d(buildLogTag(tag), logMessage)
    }

    fun buildLogTag(tag: String): String {
        // For the tag "Upload" this returns "TransportRuntime.Upload".
        return "TransportRuntime.$tag"
    }

    fun logInfo(tag: String, msg: String?) {
        Log.i(buildLogTag(tag), msg!!)
    }
    fun String.isGif(): Boolean {
        val extensionGif = listOf(".gif")
        // Matching uses contains and is case-sensitive, so "a.gif?x=1" counts as a GIF but "A.GIF"
        // does not.
        return extensionGif.any { this.contains(it) }
    }
    fun String.isImage(): Boolean {
        val extensionImg = listOf(".jpeg", ".jpg", ".png")
        return extensionImg.any { this.contains(it) }
    }
    fun String.isVideo(): Boolean {
        val extensionVideo = listOf(".mp4")
        return extensionVideo.any { this.contains(it) }
    }
    fun AttributesTag.setAttributesTag(campaignTag : CampaignTag) {
        this.tagText = campaignTag.tagText
        this.textColor = campaignTag.textColor
        this.backgroundColorTag = campaignTag.backgroundColor
    }
    fun setTextWithStyle(textView: AppCompatTextView, text: String, textColor: Int, textStyle: Int) {
        textView.text = text
        textView.setTextColor(ContextColors.getColor(textView.context, textColor))
        // Typeface.create derives a variant of the current typeface with the given style and keeps
        // its family.
        textView.typeface = Typeface.create(textView.typeface, textStyle)
    }
    fun AppCompatTextView.setDeliveryCost(deliveryCostValue: Double) {

        // Zero or negative costs show the free label in bold green. For example, 0.0 shows the
        // title_free_product text, while 4.5 shows the formatted price in normal black.
        if (deliveryCostValue > 0) {
            setTextWithStyle(this, PriceFormatter.formatNumber(deliveryCostValue), R.color.black, Typeface.NORMAL)
        } else {
            setTextWithStyle(this, context.getString(R.string.title_free_product), R.color.green600, Typeface.BOLD)
        }
    }
    fun TextView.setTextHtml(description: String) {
        // Flag 0 is HtmlCompat's legacy parse mode, and the movement method makes links in the
        // parsed text clickable.
        text = HtmlParser.fromHtml(description, 0)
        movementMethod = LinkMovementMethod.getInstance()
    }
    fun TextView.text(value: String?) {
        text = value
    }
    fun TextView.toHtmlCompat(description: String) {
        // This parses the same way as setTextHtml, but links stay non-clickable because no
        // movement method is set.
        text = HtmlParser.fromHtml(description, 0)
    }
    fun Activity.findNavController(@IdRes viewId: Int): NavController {
        return Navigation.findNavController(this, viewId)
    }
    fun logError(tag: String, msg: String?, tr: Throwable?) {
        Log.e(buildLogTag(tag), msg, tr)
    }
    fun <T> toWrapperClass(clazz: Class<T>): Class<T> {
        // Maps each of the nine primitive classes, void included, to its boxed class. For example,
        // int gives java.lang.Integer, while any non-primitive class, such as String, is returned
        // unchanged.
        return if (clazz == Int::class.javaPrimitiveType) Int::class.javaObjectType as Class<T> else if (clazz == Float::class.javaPrimitiveType) Float::class.javaObjectType as Class<T> else if (clazz == Byte::class.javaPrimitiveType) Byte::class.javaObjectType as Class<T> else if (clazz == Double::class.javaPrimitiveType) Double::class.javaObjectType as Class<T> else if (clazz == Long::class.javaPrimitiveType) Long::class.javaObjectType as Class<T> else if (clazz == Char::class.javaPrimitiveType) Char::class.javaObjectType as Class<T> else if (clazz == Boolean::class.javaPrimitiveType) Boolean::class.javaObjectType as Class<T> else if (clazz == Short::class.javaPrimitiveType) Short::class.javaObjectType as Class<T> else if (clazz == Void.TYPE) Void::class.java as Class<T> else clazz
    }
    fun logDebugArgs(tag: String, fmt: String, vararg args: Any?) {
        // Unlike logDebug, this accepts any number of arguments; String.format throws if fmt needs
        // more arguments than are given.
        val msg = String.format(fmt, *args)
        Log.d(buildLogTag(tag), msg)
    }




}
