/*
 * Collects stateless Android helpers: typed reads from a Bundle and packing of values into one,
 * span replacement, routing from a StoreState to the next screen, and hex-color parsing for
 * gradients and the status bar. The store routing reads the state, toggles the loading indicator,
 * records no-coverage events, and starts one activity. In several branches it then finishes the
 * task's activities. The color helpers chain: setCustomBackground delegates to
 * createGradientBackground, which parses each hex string with fromHexToColorInt, so a bad color
 * becomes white instead of throwing. None of the members keep state between calls.
 */
package app.util2

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.text.Spannable
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.events.AddressTrackingLogger
import app.events.SessionEvents
import app.presentation2.SaveStoreViewModel
import app.ui.util.invisible
import app.ui.util.visible
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.ClosedStoreActivity
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.addresses.NotCoverageGoOtherStoreActivity
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity
import com.velrevo.presentation.views.activities.campaign.CampaignPrizeSectionActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity
import com.velrevo.ui.SearchActivity
import extensions.dpToPx
import java.io.Serializable
import loading.LoadingHelper
import misavo.StoreState

object BundleBuilder {
    /**
     * A missing key or a stored null returns defaultValue. A present value whose class isn't
     * assignable to type throws IllegalStateException naming both classes. Primitives come back
     * boxed, so type must be the wrapper class: Int::class.javaObjectType passes, but
     * Int::class.java (primitive int) rejects a stored Integer.
     */
    fun <T> getTypedValue(
        bundle: Bundle,
        key: String,
        type: Class<T>,
        defaultValue: T
    ): T {
        val value = bundle.get(key) ?: return defaultValue
        if (!type.isAssignableFrom(value.javaClass)) {
            throw IllegalStateException(
                String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.canonicalName, value.javaClass.canonicalName
                )
            )
        }
        // T is erased, so the cast checks nothing at runtime and relies on the isAssignableFrom
        // test above.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Only spans of the same class as span, with exactly these bounds and flags, are removed
     * before the new one is set. Repeated calls don't stack duplicates, while overlapping spans
     * with other bounds or flags stay.
     */
    fun Spannable.replaceSpan(span: Any, start: Int, end: Int, flags: Int) {
        getSpans(start, end, span::class.java).forEach {
            if (getSpanStart(it) == start &&
                getSpanEnd(it) == end &&
                getSpanFlags(it) == flags
            ) {
                removeSpan(it)
            }
        }
        setSpan(span, start, end, flags)
    }

    fun StoreState.doActions(
        activity: ComponentActivity,
        validateAddressAtEnteringEventsDispatcher: AddressTrackingLogger,
        fromAddProductComponent: Boolean,
        saveStoreViewModel: SaveStoreViewModel,
        deepLink: DeepLink,
        goToShoppingCart: Boolean
    ) {
        when (this) {
            // Starts nothing and only shows loading, leaving navigation to a later state.
            StoreState.NoStoreState -> LoadingHelper.showLoading(activity)
            is StoreState.AvailableStore -> {
                val store = currentStore
                LoadingHelper.hideLoading(activity)
                // Saves the store and posts the session event without navigating, so the caller's
                // screen stays open.
                if (fromAddProductComponent) {
                    saveStoreViewModel.saveStore(store)
                    SessionEvents.postSessionStarted()
                    return
                }
                // Checked only after fromAddProductComponent, so when both flags are true the cart
                // is never opened.
                if (goToShoppingCart) {
                    saveStoreViewModel.saveStore(store)
                    SessionEvents.postSessionStarted()
                    ShoppingCartActivity.start(activity, isAddressChanged = false)
                    // finishAffinity finishes this activity and those below it in the task, so
                    // back can't return to the address flow.
                    activity.finishAffinity()
                    return
                }
                // The last argument is true whenever the deep link has a non-empty type.
                HomeStoreActivity.start(activity, store, deepLink, deepLink.type.isNotEmpty())
                activity.finishAffinity()
            }
            is StoreState.ClosedStore -> {
                LoadingHelper.hideLoading(activity)
                val address: FullAddressData = fullAddressData
                val intent = Intent(activity, ClosedStoreActivity::class.java).apply {
                    putExtra("EXTRA_ADDRESS_SELECTED", address)
                }
                activity.startActivity(intent)
                activity.finishAffinity()
            }
            is StoreState.UnavailableStoreWithOthersStoreAvailable -> {
                val addressData = fullAddressData
                val addressSelected: AddressSelected? = addressData.addressSelected
                val title = currentStore.title
                val addressText = addressSelected?.addressText ?: ""
                val latitude: Double? = addressSelected?.latitude?.toDoubleOrNull()
                val longitude: Double? = addressSelected?.longitude?.toDoubleOrNull()
                validateAddressAtEnteringEventsDispatcher.trackNoCoverage(title, addressText, latitude, longitude)
                LoadingHelper.hideLoading(activity)
                val store: StoreIdentificationData = currentStore
                val otherStoreData: FullAddressData = addressData
                val intent = Intent(activity, NotCoverageGoOtherStoreActivity::class.java).apply {
                    putExtra("EXTRA_CURRENT_STORE", store)
                    putExtra("EXTRA_GO_TO_OTHER_STORE_DATA", otherStoreData)
                    // The cast picks the Parcelable overload of putExtra, which the null literal
                    // alone could not choose.
                    putExtra("EXTRA_DEEP_LINK", null as Parcelable?)
                    putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)
                }
                activity.startActivity(intent)
                activity.finishAffinity()
            }
            is StoreState.UnavailableStoreWithoutOthersStoreAvailable -> {
                // emailData goes to the leave-comment screen, and tracking uses the fixed title
                // "Home" instead of a store title.
                val addressData = emailData
                LoadingHelper.hideLoading(activity)
                val addressSelected: AddressSelected = addressSelected
                validateAddressAtEnteringEventsDispatcher.trackNoCoverage(
                    "Home",
                    addressSelected.addressText,
                    addressSelected.latitude.toDoubleOrNull(),
                    addressSelected.longitude.toDoubleOrNull()
                )
                NotCoverageLeaveCommentActivity.start(
                    activity,
                    currentStore,
                    addressData,
                    fromAddProductComponent = fromAddProductComponent
                )
                activity.finishAffinity()
            }
            // Opens the marketplace in a new task without touching the loading indicator.
            StoreState.LoadingState -> MarketplaceActivity.start(activity, newTask = true)
            StoreState.InitialState -> {
                // Treated as a failure: loading is hidden in its error mode and a generic request
                // error is shown.
                LoadingHelper.hideLoadingOnError(activity)
                activity.showAlertMessage(messageRes = R.string.error_request)
            }
        }
    }

    /**
     * Each value is dispatched by runtime type, and the first matching branch wins, so order
     * matters. A String lands in CharSequence before Serializable, and a Parcelable that is also
     * Serializable is stored as Parcelable. A null becomes a null string entry, and a repeated key
     * overwrites the earlier pair.
     */
    @Suppress("UNCHECKED_CAST")
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            when (value) {
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // Never null here because value is an array. String is tested before
                    // CharSequence, so Array<String> becomes a string array. Array<Int> has
                    // component Integer, which is Serializable, so the whole array is stored by
                    // putSerializable.
                    val componentType = value::class.java.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)
                is Size -> bundle.putSize(key, value)
                is SizeF -> bundle.putSizeF(key, value)
                else -> {
                    // Types with no Bundle putter, such as a plain List of non-serializable
                    // objects, fail with the class name and key.
                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
        return bundle
    }

    fun FragmentActivity.launchCampaignActivity() {
        startActivity(Intent(this, CampaignPrizeSectionActivity::class.java))
    }

    fun FragmentActivity.launchSearchActivity(storeType: String) {
        // storeType is passed unchanged to the SearchActivity factory.
        startActivity(SearchActivity.Companion.create(this, storeType))
    }

    fun ViewGroup.enableTransitionType() {
        // Requires the group to already have a LayoutTransition (for example from
        // animateLayoutChanges), since the getter's result is used directly.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    // Falls back to the given color when the hex string cannot be parsed.
    fun String.fromHexToColorInt(
        default: Int = Color.WHITE
    ): Int {
        return runCatching {
            // Accepts the formats Color.parseColor knows, such as #RRGGBB, #AARRGGBB and its named
            // colors.
            Color.parseColor(this)
        }.getOrDefault(default)
    }

    fun String.getColorSinceHex(): Triple<Int, Int, Int> {
        // Parsing into a Long lets 8-digit values fit. A non-hex string throws
        // NumberFormatException, with no fallback.
        val color = java.lang.Long.parseLong(this.replace("#", ""), 16)
        // Only the low 24 bits are read, so an alpha byte is dropped. Example: "#FF8800" gives
        // r=255, g=136, b=0.
        val r = ((color shr 16) and 0xFF).toInt()
        val g = ((color shr 8) and 0xFF).toInt()
        val b = ((color shr 0) and 0xFF).toInt()
        return Triple(r, g, b)
    }

    fun View.isMarketplaceStore(
        storeType: String,
        primaryColor: String,
        secondaryColor: String
    ) {
        // Hidden only when two different colors are given, the secondary is non-empty and the
        // store type isn't "Marketplace"; otherwise shown.
        if (primaryColor != secondaryColor &&
            secondaryColor.isNotEmpty() &&
            storeType != "Marketplace"
        ) {
            invisible()
        } else {
            visible()
        }
    }

    fun View.setCustomBackground(
        hexPrimaryColor: String,
        hexSecondaryColor: String,
        cornerRadiusDp: Float = 8f,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BR_TL
    ) {
        // Replaces whatever background the view had.
        background = createGradientBackground(hexPrimaryColor, hexSecondaryColor, cornerRadiusDp, gradientOrientation)
    }

    fun createGradientBackground(
        hexPrimaryColor: String,
        hexSecondaryColor: String,
        cornerRadiusDp: Float,
        gradientOrientation: GradientDrawable.Orientation
    ): GradientDrawable {
        // A two-stop gradient. An empty secondary repeats the primary, producing a solid color,
        // and either string falling back gives white.
        return GradientDrawable(
            gradientOrientation,
            intArrayOf(
                hexPrimaryColor.fromHexToColorInt(Color.WHITE),
                if (hexSecondaryColor.isNotEmpty()) hexSecondaryColor.fromHexToColorInt(Color.WHITE)
                else hexPrimaryColor.fromHexToColorInt(Color.WHITE)
            )
        ).apply {
            // The radius is given in dp and converted to pixels by dpToPx.
            cornerRadius = dpToPx(cornerRadiusDp)
        }
    }

    fun androidx.appcompat.app.AppCompatActivity.setupStatusBar(color: Triple<Int, Int, Int>) {
        // Clearing translucency and enabling system-bar backgrounds are what let statusBarColor
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color.run {
            // Color.rgb sets full alpha, and each channel is expected in 0..255.
            Color.rgb(first, second, third)
        }
    }

    fun Bundle.putValue(value: Any) {
        // Always writes under the key "value". Only Double and Long keep their type; anything
        // else, including Int and Float, is stored as its toString, so 3 becomes "3".
        when (value) {
            is Double -> putDouble("value", value)
            is Long -> putLong("value", value)
            else -> {
                putString("value", value.toString())
            }
        }
    }


}
