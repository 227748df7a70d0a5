package app.util2

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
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
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import app.analytics.events.AddressTrackingLogger
import app.belvera.BelveRa
import app.events.SessionEvents
import app.presentation2.SaveStoreViewModel
import app.ui.helpers.ModuleBuilder
import app.ui.util.invisible
import app.ui.util.visible
import app.ui.widgets.showAlertMessage
import com.facebook.FacebookException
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
import coroutines.AppCoroutineScope
import dispatchers.IoDispatcher
import java.io.Serializable
import java.util.Collections
import java.util.UUID
import loading.LoadingHelper
import logging.WarningLogger
import org.json.JSONException
import org.json.JSONObject
import sharemodel.ShareCameraEffectContent
import sharemodel.ShareCameraEffectTextures
import sharemodel.ShareContent
import sharemodel.ShareHashtag
import sharemodel.ShareLinkContent
import sharemodel.ShareMedia
import sharemodel.ShareMediaContent
import sharemodel.ShareMessengerGenericTemplateContent
import sharemodel.ShareMessengerMediaTemplateContent
import sharemodel.ShareMessengerOpenGraphMusicTemplateContent
import sharemodel.ShareOpenGraphContent
import sharemodel.SharePhotoContent
import sharemodel.ShareStoryContent
import sharemodel.ShareVideo
import sharemodel.ShareVideoContent
import sharing.BundleArrayMapper
import sharing.CameraEffectJson
import sharing.MediaAttachmentMapper
import sharing.MessengerTemplateHelper
import sharing.ShareConverter
import sharing.StoryBackgroundMapper
import sharing.StoryInteractiveMapper
import misavo.StoreState
import validation.Validator

object BundleBuilder {
    fun <T> getTypedValue(
        bundle: Bundle,
        key: String,
        type: Class<T>,
        defaultValue: T
    ): T {
        // A missing key or a stored null both return defaultValue. Only a present value of the
        // wrong runtime type throws.
        val value = bundle.get(key) ?: return defaultValue
        // The check uses the stored object's runtime class, so a subclass of the requested type is
        // accepted.
        if (!type.isAssignableFrom(value.javaClass)) {
            throw IllegalStateException(
                String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key, type.canonicalName, value.javaClass.canonicalName
                )
            )
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun Spannable.replaceSpan(span: Any, start: Int, end: Int, flags: Int) {
        // Only spans of the same class with exactly the same start, end and flags are removed.
        // This stops repeated calls from stacking duplicates. Overlapping spans with other bounds
        // or flags stay.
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
            is StoreState.Loading -> LoadingHelper.showLoading(activity)
            is StoreState.OpenStore -> {
                LoadingHelper.hideLoading(activity)
                // When called from the add-product component, the store is saved and the event
                // sent, but no screen is opened and the current activity is not finished.
                if (fromAddProductComponent) {
                    saveStoreViewModel.saveStore(store)
                    SessionEvents.events.send(SessionEvents.SessionEvent.StoreSelected)
                    return
                }
                if (goToShoppingCart) {
                    saveStoreViewModel.saveStore(store)
                    SessionEvents.events.send(SessionEvents.SessionEvent.StoreSelected)
                    ShoppingCartActivity.start(activity, clearTask = true, showAddressDialog = false)
                    // finishAffinity runs after the new screen is started, so the caller's task
                    // stack is cleared and back does not return here.
                    activity.finishAffinity()
                    return
                }
                // The last flag is true only when the deep link carries a non-empty type.
                HomeStoreActivity.start(activity, store, deepLink, deepLink.type.isNotEmpty())
                activity.finishAffinity()
            }
            is StoreState.ClosedStore -> {
                LoadingHelper.hideLoading(activity)
                val address: FullAddressData = address
                val intent = Intent(activity, ClosedStoreActivity::class.java).apply {
                    putExtra("EXTRA_ADDRESS_SELECTED", address)
                }
                activity.startActivity(intent)
                activity.finishAffinity()
            }
            is StoreState.GoToOtherStore -> {
                val addressSelected: AddressSelected? = addressData.addressSelected
                val title = currentStore.title
                val addressText = addressSelected?.addressText ?: ""
                val latitude: Double? = addressSelected?.latitude?.toDoubleOrNull()
                val longitude: Double? = addressSelected?.longitude?.toDoubleOrNull()
                // Tracking runs before loading is hidden. If no address is selected, the text is
                // empty and the coordinates are null. Coordinates that do not parse as numbers are
                // also sent as null.
                validateAddressAtEnteringEventsDispatcher.trackAddressNotCovered(title, addressText, latitude, longitude)
                LoadingHelper.hideLoading(activity)
                val store: StoreIdentificationData = currentStore
                val otherStoreData: FullAddressData = addressData
                val intent = Intent(activity, NotCoverageGoOtherStoreActivity::class.java).apply {
                    putExtra("EXTRA_CURRENT_STORE", store)
                    putExtra("EXTRA_GO_TO_OTHER_STORE_DATA", otherStoreData)
                    // The cast picks the Parcelable overload of putExtra; a bare null would be
                    // ambiguous. The extra is present but null.
                    putExtra("EXTRA_DEEP_LINK", null as Parcelable?)
                    putExtra("EXTRA_FROM_ADD_PRODUCT_COMPONENT", fromAddProductComponent)
                }
                activity.startActivity(intent)
                activity.finishAffinity()
            }
            is StoreState.LeaveComment -> {
                LoadingHelper.hideLoading(activity)
                val addressSelected: AddressSelected = addressSelected
                // This path reports the fixed title "Home" instead of the current store's title.
                validateAddressAtEnteringEventsDispatcher.trackAddressNotCovered(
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
            is StoreState.Marketplace -> MarketplaceActivity.start(activity, clearTask = true)
            is StoreState.Error -> {
                // On error the activity stays open and only an alert is shown.
                LoadingHelper.hideLoadingOnError(activity)
                activity.showAlertMessage(messageRes = R.string.error_request)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is only a capacity hint. A repeated key keeps the last value.
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            // Branch order matters: Bundle and CharSequence are tested before Parcelable, and
            // Array is tested before Serializable, because Bundle is Parcelable and Java arrays
            // are Serializable. Moving a broader type up would change which put method stores the
            // value.
            when (value) {
                // A null value still creates the key, with a null String, so containsKey reports
                // it.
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
                    // A Kotlin Array always maps to a Java array, so componentType is non-null
                    // here. String is tested before CharSequence so that string arrays keep the
                    // typed string-array slot.
                    val componentType = value::class.java.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        // Any other object array is stored whole as one Serializable if its
                        // element type is Serializable. For example, arrayOf(1, 2) has component
                        // Integer and lands here. Arrays of non-Serializable elements are
                        // rejected.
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
        startActivity(SearchActivity.Companion.create(this, storeType))
    }

    fun ViewGroup.enableTransitionType() {
        // The group must already have a LayoutTransition. A group without one has a null
        // layoutTransition, and this call fails.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    // Falls back to the given color when the hex string cannot be parsed.
    fun String.fromHexToColorInt(
        default: Int = Color.WHITE
    ): Int {
        // Color.parseColor throws on unparseable input, and runCatching turns that into the
        // default. Example: "#FF0000" gives opaque red, and "red1" gives the default.
        return runCatching {
            Color.parseColor(this)
        }.getOrDefault(default)
    }

    fun String.getColorSinceHex(): Triple<Int, Int, Int> {
        // The hex is parsed as a Long, so an eight-digit ARGB value like "80FF0000" does not
        // overflow. Only the low 24 bits are used, and alpha is dropped. Example: "#1E90FF" gives
        // (30, 144, 255). Non-hex or empty input throws NumberFormatException.
        val color = java.lang.Long.parseLong(this.replace("#", ""), 16)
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
        // The view is hidden only when both colors are set and differ and the store type is not
        // "Marketplace". Otherwise it is shown.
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
        background = createGradientBackground(hexPrimaryColor, hexSecondaryColor, cornerRadiusDp, gradientOrientation)
    }

    fun createGradientBackground(
        hexPrimaryColor: String,
        hexSecondaryColor: String,
        cornerRadiusDp: Float,
        gradientOrientation: GradientDrawable.Orientation
    ): GradientDrawable {
        return GradientDrawable(
            gradientOrientation,
            intArrayOf(
                hexPrimaryColor.fromHexToColorInt(Color.WHITE),
                if (hexSecondaryColor.isNotEmpty()) hexSecondaryColor.fromHexToColorInt(Color.WHITE)
                else hexPrimaryColor.fromHexToColorInt(Color.WHITE)
            )
        ).apply {
            // GradientDrawable.cornerRadius is in pixels, so the dp argument is converted first.
            cornerRadius = DimensionUtils.dpToPx(cornerRadiusDp)
        }
    }

    fun androidx.appcompat.app.AppCompatActivity.setupStatusBar(color: Triple<Int, Int, Int>) {
        // statusBarColor only takes effect with translucent status off and system bar backgrounds
        // drawn by the window, so both flags are set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color.run {
            // Color.rgb always yields a fully opaque color.
            Color.rgb(first, second, third)
        }
    }

    /**
     * Returns null when shareContent matches none of the listed content types. The argument checks
     * run before any branch.
     */
    fun buildShareBundle(appCallId: UUID, shareContent: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle?
    {
        Validator.notNull(shareContent, "shareContent")
        Validator.notNull(appCallId, "callId")
        var bundle: Bundle? = null
        if (shareContent is ShareLinkContent) {
            val shareLinkContent: ShareLinkContent = shareContent as ShareLinkContent
            bundle = createBaseShareBundle(shareLinkContent, shouldFailOnDataError)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "TITLE", shareLinkContent.title)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "DESCRIPTION", shareLinkContent.description)
            com.facebook.internal.Utility.putUri(bundle, "IMAGE", shareLinkContent.imageUrl)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "QUOTE", shareLinkContent.quote)
            com.facebook.internal.Utility.putUri(bundle, "MESSENGER_LINK", shareLinkContent.contentUrl)
            com.facebook.internal.Utility.putUri(bundle, "TARGET_DISPLAY", shareLinkContent.contentUrl)
        } else if (shareContent is SharePhotoContent) {
            val sharePhotoContent: SharePhotoContent = shareContent as SharePhotoContent
            val attachmentUrls: List<String> = ShareConverter.getPhotoUrls(sharePhotoContent, appCallId)
            bundle = createBaseShareBundle(sharePhotoContent, shouldFailOnDataError)
            bundle.putStringArrayList("PHOTOS", ArrayList(attachmentUrls))
        } else if (shareContent is ShareVideoContent) {
            val shareVideoContent: ShareVideoContent = shareContent as ShareVideoContent
            var videoUrl: String? = null
            // While ShareConverter is retained by BelveRa, attachment work is skipped. Failures
            // are reported and swallowed, so the bundle is still built with a null video URL.
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    val video: ShareVideo? = shareVideoContent.video
                    if (video != null) {
                        val videoUri: Uri = video.localUrl
                        val attachment = com.facebook.internal.NativeAppCallAttachmentStore.Attachment(appCallId, null, videoUri)
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>(1)
                        attachments.add(attachment)
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        videoUrl = attachment.attachmentUrl
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(shareVideoContent, shouldFailOnDataError)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "TITLE", shareVideoContent.title)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "DESCRIPTION", shareVideoContent.description)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "VIDEO", videoUrl)
        } else if (shareContent is ShareOpenGraphContent) {
            val shareOpenGraphContent: ShareOpenGraphContent = shareContent as ShareOpenGraphContent
            // bundle is assigned only if every step succeeds. A JSONException is rethrown as
            // FacebookException.
            bundle = try {
                val actionsJson: JSONObject = ShareConverter.wrapOpenGraphJson(ShareConverter.buildOpenGraphJson(appCallId, shareOpenGraphContent), false)
                val ogBundle: Bundle = createBaseShareBundle(shareOpenGraphContent, shouldFailOnDataError)
                com.facebook.internal.Utility.putNonEmptyString(ogBundle, "PREVIEW_PROPERTY_NAME", ShareConverter.getPreviewProperty(shareOpenGraphContent.previewPropertyName).second as String)
                com.facebook.internal.Utility.putNonEmptyString(ogBundle, "ACTION_TYPE", shareOpenGraphContent.action.actionType)
                com.facebook.internal.Utility.putNonEmptyString(ogBundle, "ACTION", actionsJson.toString())
                ogBundle
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareOpenGraphContent: "
                            + e.message))
            }
        } else if (shareContent is ShareMediaContent) {
            val mediaContent: ShareMediaContent = shareContent as ShareMediaContent
            var mediaInfos: List<Bundle>? = null
            // Skipped or failed media processing leaves mediaInfos null. The base bundle is
            // created after this step.
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    val media = mediaContent.media
                    if (media != null) {
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>()
                        val infos: List<Bundle> = com.facebook.internal.Utility.map(media, MediaAttachmentMapper(appCallId, attachments))
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        mediaInfos = infos
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(mediaContent, shouldFailOnDataError)
            bundle.putParcelableArrayList("MEDIA", ArrayList(mediaInfos))
        } else if (shareContent is ShareCameraEffectContent) {
            val cameraEffectContent: ShareCameraEffectContent = shareContent as ShareCameraEffectContent
            var textures: Bundle? = null
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    val shareCameraEffectTextures: ShareCameraEffectTextures? = cameraEffectContent.textures
                    if (shareCameraEffectTextures != null) {
                        val texturesBundle = Bundle()
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>()
                        // Each texture value is read as Uri and as Bitmap. A value of another type
                        // yields null for both and is still passed to createAttachment.
                        for (key: String in shareCameraEffectTextures.textures.keySet()) {
                            val textureUri: Uri? = shareCameraEffectTextures.textures.get(key) as? Uri
                            val textureImage: Bitmap? = shareCameraEffectTextures.textures.get(key) as? Bitmap
                            val attachment = ShareConverter.createAttachment(appCallId, textureUri, textureImage)
                            attachments.add(attachment)
                            texturesBundle.putString(key, attachment.attachmentUrl)
                        }
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        textures = texturesBundle
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(cameraEffectContent, shouldFailOnDataError)
            com.facebook.internal.Utility.putNonEmptyString(bundle, "effect_id", cameraEffectContent.effectId)
            // effect_textures is added only when texture processing ran and succeeded.
            if (textures != null) {
                bundle.putBundle("effect_textures", textures)
            }
            try {
                val argumentsJson: JSONObject? = CameraEffectJson.buildArgumentsJson(cameraEffectContent.arguments)
                // effect_arguments is written only when the arguments build to a non-null JSON
                // object.
                if (argumentsJson != null) {
                    com.facebook.internal.Utility.putNonEmptyString(bundle, "effect_arguments", argumentsJson.toString())
                }
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " CameraEffectArguments: "
                            + e.message))
            }
        } else if (shareContent is ShareMessengerGenericTemplateContent) {
            val shareMessengerGenericTemplateContent =
                shareContent as ShareMessengerGenericTemplateContent
            bundle = createBaseShareBundle(shareMessengerGenericTemplateContent, shouldFailOnDataError)
            try {
                // While MessengerTemplateHelper is retained, the base bundle is returned without
                // the template fields.
                if (BelveRa.isRetained(MessengerTemplateHelper::class.java)) {
                    return bundle
                }
                try {
                    MessengerTemplateHelper.putGenericFields(bundle, shareMessengerGenericTemplateContent.imageUrl)
                    com.facebook.internal.Utility.putJSONValueInBundle(bundle, "MESSENGER_PLATFORM_CONTENT", MessengerTemplateHelper.buildGenericJson(shareMessengerGenericTemplateContent))
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, MessengerTemplateHelper::class.java)
                }
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareMessengerGenericTemplateContent: "
                            + e.message))
            }
        } else if (shareContent is ShareMessengerOpenGraphMusicTemplateContent) {
            val shareMessengerOGMTemplateContent =
                shareContent as ShareMessengerOpenGraphMusicTemplateContent
            bundle = createBaseShareBundle(shareMessengerOGMTemplateContent, shouldFailOnDataError)
            try {
                MessengerTemplateHelper.putOpenGraphMusicFields(bundle, shareMessengerOGMTemplateContent)
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareMessengerOpenGraphMusicTemplateContent: "
                            + e.message))
            }
        } else if (shareContent is ShareMessengerMediaTemplateContent) {
            val shareMessengerMediaTemplateContent =
                shareContent as ShareMessengerMediaTemplateContent
            bundle = createBaseShareBundle(shareMessengerMediaTemplateContent, shouldFailOnDataError)
            try {
                // Same as the generic template: a retained MessengerTemplateHelper returns the
                // base bundle without the template fields.
                if (BelveRa.isRetained(MessengerTemplateHelper::class.java)) {
                    return bundle
                }
                try {
                    MessengerTemplateHelper.putMediaFields(bundle, shareMessengerMediaTemplateContent)
                    com.facebook.internal.Utility.putJSONValueInBundle(bundle, "MESSENGER_PLATFORM_CONTENT", MessengerTemplateHelper.buildMediaJson(shareMessengerMediaTemplateContent))
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, MessengerTemplateHelper::class.java)
                }
            } catch (e: JSONException) {
                throw FacebookException(
                    ("Unable to create a JSON Object from the provided"
                            + " ShareMessengerMediaTemplateContent: "
                            + e.message))
            }
        } else if (shareContent is ShareStoryContent) {
            val storyContent: ShareStoryContent = shareContent as ShareStoryContent
            var backgroundAssetInfo: Bundle? = null
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    if (storyContent.backgroundAsset != null) {
                        // The single asset is wrapped in a list so it can go through the same list
                        // mapper as media content. infos[0] is its only result.
                        val bgAsset: MutableList<ShareMedia<*, *>> = ArrayList()
                        bgAsset.add(storyContent.backgroundAsset)
                        val attachments = ArrayList<com.facebook.internal.NativeAppCallAttachmentStore.Attachment>()
                        val infos: List<Bundle> = com.facebook.internal.Utility.map(bgAsset, StoryBackgroundMapper(appCallId, attachments))
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        backgroundAssetInfo = infos[0]
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            var interactiveAssetInfo: Bundle? = null
            if (!BelveRa.isRetained(ShareConverter::class.java)) {
                try {
                    if (storyContent.interactiveAsset != null) {
                        val interactiveAsset: MutableList<ShareMedia<*, *>> = ArrayList()
                        interactiveAsset.add(storyContent.interactiveAsset)
                        // The interactive asset is mapped twice: first into attachments, then into
                        // bundles. The first bundle is the only one used.
                        val attachments = com.facebook.internal.Utility.map(interactiveAsset, StoryInteractiveMapper(appCallId))
                        val interactiveAssetInfoList: List<Bundle> = com.facebook.internal.Utility.map(attachments, BundleArrayMapper())
                        com.facebook.internal.NativeAppCallAttachmentStore.addAttachments(attachments)
                        interactiveAssetInfo = interactiveAssetInfoList[0]
                    }
                } catch (throwable: Throwable) {
                    BelveRa.report(throwable, ShareConverter::class.java)
                }
            }
            bundle = createBaseShareBundle(storyContent, shouldFailOnDataError)
            // Story asset keys are written only when their processing ran and produced a result.
            if (backgroundAssetInfo != null) {
                bundle.putParcelable("bg_asset", backgroundAssetInfo)
            }
            if (interactiveAssetInfo != null) {
                bundle.putParcelable("interactive_asset_uri", interactiveAssetInfo)
            }
            val topBgColorList: List<String>? = if (storyContent.backgroundColorList == null) null else Collections.unmodifiableList(storyContent.backgroundColorList)
            if (!com.facebook.internal.Utility.isNullOrEmpty(topBgColorList)) {
                bundle.putStringArrayList("top_background_color_list", ArrayList(topBgColorList))
            }
            com.facebook.internal.Utility.putNonEmptyString(bundle, "content_url", storyContent.attributionLink)
        }
        return bundle
    }

    fun createBaseShareBundle(shareContent: ShareContent<*, *>, shouldFailOnDataError: Boolean): Bundle
    {
        val bundle = Bundle()
        com.facebook.internal.Utility.putUri(bundle, "LINK", shareContent.contentUrl)
        com.facebook.internal.Utility.putNonEmptyString(bundle, "PLACE", shareContent.placeId)
        com.facebook.internal.Utility.putNonEmptyString(bundle, "PAGE", shareContent.pageId)
        com.facebook.internal.Utility.putNonEmptyString(bundle, "REF", shareContent.ref)
        // DATA_FAILURES_FATAL is always written, whether true or false, so readers never see it
        // missing.
        bundle.putBoolean("DATA_FAILURES_FATAL", shouldFailOnDataError)
        val peopleIds: List<String>? = shareContent.peopleIds
        if (!com.facebook.internal.Utility.isNullOrEmpty(peopleIds)) {
            bundle.putStringArrayList("FRIENDS", ArrayList(peopleIds))
        }
        val shareHashtag: ShareHashtag? = shareContent.shareHashtag
        // HASHTAG is only considered when a hashtag object is present.
        if (shareHashtag != null) {
            com.facebook.internal.Utility.putNonEmptyString(bundle, "HASHTAG", shareHashtag.hashtag)
        }
        return bundle
    }

    fun formatPrefix(text: String, index: Int): String {
        // index must be positive. Zero or a negative index logs a warning and yields an empty
        // string instead of formatting.
        if (index <= 0) {
            WarningLogger.warn("index out of range for prefix", text)
            return ""
        }
        return PrefixFormatter.format(text.length + 11, text, index)
    }

    fun Bundle.putValue(value: Any) {
        // Only Double and Long keep a numeric type under "value". Everything else, including Int
        // and Float, is stored as its toString text. For example, 5 becomes "5".
        when (value) {
            is Double -> putDouble("value", value)
            is Long -> putLong("value", value)
            else -> {
                putString("value", value.toString())
            }
        }
    }

    // Reuses the scope stored on the view model, or stores a new one bound to the main dispatcher.
    val ViewModel.viewModelScope: AppCoroutineScope
        get() {
            // The scope lives in the view model's tag map under this key, so every read returns
            // the same instance.
            val oldScope: AppCoroutineScope? = this.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
            if (oldScope != null) {
                return oldScope
            }
            // setTagIfAbsent keeps the first stored value, so if a scope was stored between the
            // check and this call, that scope is returned. The new scope runs on IoDispatcher's
            // immediate dispatcher.
            return this.setTagIfAbsent(
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                CloseableCoroutineScope(ModuleBuilder.createEmptyJob() + IoDispatcher.dispatcher.immediate)
            )
        }
}
