// Waits here, out of the build: the helpers of ViewClicks.kt that nothing in src/main or the launch-path cycle calls, moved unchanged.
package app.util2


import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Bundle
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.appcompat.widget.WithHint
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.analytics.events.AddressTrackingLogger
import app.contracts.CampaignStyleService
import app.json.DateHelper
import app.json.formatNumber
import loading.LoadingHelper
import app.mapper.PaginationState
import app.material.ViewElevation
import app.reactive.Observable
import app.shape.DefaultPaginationStrategy
import app.shape.GridPaginationStrategy
import app.shape.PaginationSettings
import app.shape.ShadowDrawable
import app.sharemodel.ShareContent
import app.sharemodel.ShareLinkContent
import app.sharemodel.ShareOpenGraphContent
import app.sharemodel.SharePhotoContent
import app.sharemodel.ShareVideoContent
import app.shareutil.ShareInternalUtility
import app.state.BaseErrorData
import app.text.HtmlCompat
import app.ui.widgets.showAlertMessage
import app.validation.Validate
import app.view.ViewClickSource
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.google.android.exoplayer2.util.Util
import com.velrevo.R
import com.velrevo.domain.models.ZendeskUploadFileModel
import com.velrevo.domain.models.campaign.CampaignTag
import com.velrevo.domain.models.campaign.DataTag
import com.velrevo.domain.models.campaign.TagInterface
import com.velrevo.presentation.models.ImageSupportModel
import com.velrevo.presentation.views.activities.addresses.NotCoverageLeaveCommentActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONException

/**
 * Tokens are matched to images by name in token order. If two tokens share a name, the first image
 * with that name ends with the last token, and its isUploaded follows that last token.
 */
fun MutableList<ImageSupportModel>.applyUploadTokens(
    tokens: List<ZendeskUploadFileModel>,
) {
    // Only the first image with a matching name gets the token. Tokens without a match are
    // ignored.
    tokens.forEach { uploadedFile ->
        find { it.name == uploadedFile.name }
            ?.run {
                token = uploadedFile.token
                // An empty token counts as not uploaded.
                isUploaded = token.isNotEmpty()
            }
    }
}

/**
 * Reads the view's current elevation and stores it in the shadow's shared state. setShadowRadius
 * follows the same compare, store, invalidate order for the radius.
 */
fun syncElevation(view: View, shadow: ShadowDrawable) {
    val config = shadow.state.config
    // Nothing happens without a config or while it is disabled.
    if (config == null || !config.enabled) return
    val elevation = ViewElevation.elevationOf(view)
    val state = shadow.state
    // Invalidates only when the elevation actually changed.
    if (state.elevation != elevation) {
        state.elevation = elevation
        shadow.invalidateShadow()
    }
}

/**
 * Red, green and blue stay as 0..255 integers, so opaque pure red gives rgba(255,0,0,1.000).
 */
fun colorToRgbaString(color: Int): String {
    // Alpha goes from 0..255 to 0..1 with three decimals and a locale-independent point, e.g.
    // alpha 128 gives 0.502.
    return Util.formatInvariant(
        "rgba(%d,%d,%d,%.3f)",
        Color.red(color),
        Color.green(color),
        Color.blue(color),
        Color.alpha(color) / 255.0
    )
}

/**
 * Compiles one shader of the given type and attaches it to program. Like every GLES20 call here,
 * it needs a current GL context on the calling thread.
 */
fun compileAndAttachShader(type: Int, source: String?, program: Int) {
    val shader = GLES20.glCreateShader(type)
    GLES20.glShaderSource(shader, source)
    GLES20.glCompileShader(shader)
    // Starts as GL_FALSE, so a query that writes nothing still reads as a failed compile.
    val compileStatus = intArrayOf(GLES20.GL_FALSE)
    GLES20.glGetShaderiv(
        shader, GLES20.GL_COMPILE_STATUS, compileStatus,  /* offset= */0
    )
    // A failed compile is only logged; the shader is still attached.
    if (compileStatus[0] != GLES20.GL_TRUE) {
        Log.e("GlUtil", GLES20.glGetShaderInfoLog(shader) + ", source: " + source)
    }
    GLES20.glAttachShader(program, shader)
    // The attached shader is freed together with the program
    GLES20.glDeleteShader(shader)
    // Logs any GL error raised by the calls above; the caller carries on either way.
    checkGlError()
}

/**
 * Called after each GL step in createProgram and compileAndAttachShader, so each error is logged
 * next to the step that set it.
 */
fun checkGlError() {
    var error: Int
    // glGetError returns one recorded flag per call, so this loops until all are drained. Errors
    // are only logged, never thrown.
    while (GLES20.glGetError().also { error = it } != GLES20.GL_NO_ERROR) {
        Log.e("GlUtil", "glError " + GLU.gluErrorString(error))
    }
}

/**
 * Builds a program from a vertex and a fragment shader in the order create, attach both, link,
 * check. Both shaders are attached before glLinkProgram because linking uses whatever is attached
 * at that moment.
 */
fun createProgram(vertexSource: String?, fragmentSource: String?): Int {
    var result = GLES20.glCreateProgram()
    // Drains error flags already pending from earlier GL calls. They are logged here and not mixed
    // in with errors from the shader steps.
    checkGlError()
    compileAndAttachShader(
        GLES20.GL_VERTEX_SHADER, vertexSource,  /* program= */result
    )
    compileAndAttachShader(
        GLES20.GL_FRAGMENT_SHADER, fragmentSource,  /* program= */result
    )
    GLES20.glLinkProgram(result)
    // Uses the same GL_FALSE default as the compile check, so an unwritten status counts as a
    // failed link.
    val linkStatus = intArrayOf(GLES20.GL_FALSE)
    GLES20.glGetProgramiv(
        result, GLES20.GL_LINK_STATUS, linkStatus,  /* offset= */0
    )
    // A failed link is only logged, and the program handle is returned anyway.
    if (linkStatus[0] != GLES20.GL_TRUE) {
        Log.e(
            "GlUtil",
            "Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(result)
        )
    }
    checkGlError()
    return result
}

/**
 * Builds the share bundle by content type: each handled type starts from buildCommonBundle and
 * adds its own keys. Content and callId both go through Validate.notNull before any type is
 * examined.
 */
fun createParams(
    callId: UUID?,
    content: ShareContent?,
    dataErrorsFatal: Boolean,
): Bundle? {
    Validate.notNull(content, "shareContent")
    Validate.notNull(callId, "callId")
    var params: Bundle? = null

    // Video content and any other type fall through and return null.
    if (content is ShareLinkContent) {
        // Link content gets the common keys plus a title, a description and an image URL.
        params = buildCommonBundle(content, dataErrorsFatal)
        Utility.putNonEmptyString(
            params,
            "com.facebook.platform.extra.TITLE",
            content.contentTitle
        )
        Utility.putNonEmptyString(
            params,
            "com.facebook.platform.extra.DESCRIPTION",
            content.contentDescription
        )
        Utility.putUri(
            params,
            "com.facebook.platform.extra.IMAGE",
            content.imageUrl
        )
    } else if (content is SharePhotoContent) {
        // Photo URLs are resolved before the bundle is built.
        val photos = ShareInternalUtility.getPhotoUrls(content, callId)
        params = buildCommonBundle(content, dataErrorsFatal)
        // The photo URLs are copied into an ArrayList because putStringArrayList takes that type.
        params.putStringArrayList(
            "com.facebook.platform.extra.PHOTOS", ArrayList(photos)
        )
    } else if (content is ShareVideoContent) {
        // Video content gets no parameters here
    } else if (content is ShareOpenGraphContent) {
        try {
            // The JSON is built first. A JSONException from building it surfaces as a
            // FacebookException that carries the JSON error's message.
            val data = ShareInternalUtility.toJsonObjectForCall(callId, content)
            params = buildCommonBundle(content, dataErrorsFatal)
            Utility.putNonEmptyString(
                params,
                "com.facebook.platform.extra.PREVIEW_PROPERTY_NAME",
                content.previewPropertyName
            )
            Utility.putNonEmptyString(
                params,
                "com.facebook.platform.extra.ACTION_TYPE",
                content.action.actionType
            )
            // The whole action object goes in as one JSON string.
            Utility.putNonEmptyString(
                params,
                "com.facebook.platform.extra.ACTION",
                data.toString()
            )
        } catch (ex: JSONException) {
            throw FacebookException(
                "Unable to create a JSON Object from the provided ShareOpenGraphContent: "
                        + ex.message
            )
        }
    }
    return params
}

/**
 * Sets the keys shared by every content type: link, place, ref, the data-failures flag and, when
 * present, the tagged people.
 */
fun buildCommonBundle(
    content: ShareContent,
    dataErrorsFatal: Boolean,
): Bundle {
    val params = Bundle()
    Utility.putUri(
        params,
        "com.facebook.platform.extra.LINK",
        content.contentUrl
    )
    Utility.putNonEmptyString(
        params,
        "com.facebook.platform.extra.PLACE",
        content.placeId
    )
    Utility.putNonEmptyString(
        params,
        "com.facebook.platform.extra.REF",
        content.ref
    )
    // Always set, unlike the optional keys above.
    params.putBoolean(
        "com.facebook.platform.extra.DATA_FAILURES_FATAL", dataErrorsFatal
    )
    val peopleIds = content.peopleIds
    // The friends list is added only when non-empty.
    if (!Utility.isNullOrEmpty(peopleIds)) {
        // Copied into an ArrayList for the same reason as the photo URLs.
        params.putStringArrayList(
            "com.facebook.platform.extra.FRIENDS",
            ArrayList(peopleIds)
        )
    }
    return params
}

/**
 * Four bytes per float, so three floats take 12 bytes. The buffer is direct and in native order
 * for GL. The position is reset so reads start at the first value.
 */
fun FloatArray.toFloatBuffer(): FloatBuffer =
    ByteBuffer.allocateDirect(this.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        .put(this).apply {
            position(0)
        }

/**
 * Each call returns a new strategy instance.
 */
fun createStrategyFor(type: Int): PaginationState {
    return when (type) {
        // Unknown types fall back to the default strategy, same as 0.
        0 -> DefaultPaginationStrategy()
        1 -> GridPaginationStrategy()
        else -> DefaultPaginationStrategy()
    }
}

fun createDefaultPaginationSettings(): PaginationSettings = PaginationSettings(0)

// Selects elements with the class and all of their descendants
fun wrapWithPattern(className: String): String {
    // "foo" gives ".foo,.foo *".
    return "." + className + ",." + className + " *"
}

/**
 * Keeps list order and includes only images flagged isUploaded. applyUploadTokens sets that flag
 * from whether the token it assigns is non-empty.
 */
fun getUploadedTokens(listImages: List<ImageSupportModel>): List<String> =
    listImages.filter { it.isUploaded }
        .map { it.token }

/**
 * Writes a reduced JPEG copy of each image into ImageCompressor under a cache directory and
 * returns the written files in input order. Images whose bounds or pixels fail to decode are
 * skipped without error. Each written image's name is set to its file's name.
 */
fun List<ImageSupportModel>.compressImages(context: Context): List<File> {
    val compressedImages = mutableListOf<File>()
    forEach { image ->
        val imagePath = image.path
        val imageName = image.name
        // externalCacheDir is null when shared storage is unavailable, and the internal cache is
        // used then. The directory is resolved and created again for every image.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        val outputDir = File("${cacheDir?.absolutePath}/ImageCompressor").also {
            if (!it.exists()) it.mkdirs()
        }
        val options = BitmapFactory.Options().apply {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // is why the return value of the next call is ignored.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(imagePath, options)

        // Each target is half a side, using integer division; for example, 4000x3000 gives targets
        // of 2000 and 1500.
        val targetWidth = options.outWidth / 2
        val targetHeight = options.outHeight / 2

        // A failed bounds decode reports -1, which halves to 0, as does any side under 2 px. Such
        // images are left out of the result.
        val inSampleSize = if (targetWidth == 0 || targetHeight == 0) {
            null
        } else {
            // Doubles while a further halving still reaches both targets. For 4000x3000, the first
            // test (2000 >= 2000, 1500 >= 1500) passes and sets 2. The next (1000 >= 2000) fails,
            // so the decode runs at half size.
            var inSampleSize = 1
            // Calcular el factor de escala (inSampleSize)
            while (options.outWidth / inSampleSize / 2 >= targetWidth && options.outHeight / inSampleSize / 2 >= targetHeight) {
                inSampleSize *= 2
            }
            inSampleSize
        }

        val compressedBitmap = if (inSampleSize != null) {
            val optionsSample = BitmapFactory.Options().apply {
                // BitmapFactory reads inSampleSize as a step per side, so 2 keeps one pixel in two
                // across and down.
                this.inSampleSize = inSampleSize
            }
            // decodeFile gives null when the file cannot be decoded, which drops the image just as
            // a zero target does.
            BitmapFactory.decodeFile(imagePath, optionsSample)
        } else {
            null
        }

        // An empty name gets a timestamped one. An existing file with the same name is
        // overwritten.
        val compressedFile = compressedBitmap?.let { bitmap ->
            val name = if (imageName.isNotEmpty()) imageName else {
                // The timestamp is to the second, so two unnamed images compressed within the same
                // second get the same name, and the later file replaces the earlier one.
                val timestamp =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                "JPEG_${timestamp}_COMPRESSED.jpg"
            }
            val compressedFile = File(outputDir, name)
            // Encodes as JPEG at quality 80 into memory first, whatever the name's extension, then
            // writes the bytes to the file in one call.
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                80,
                byteArrayOutputStream
            )
            
            val fileOutputStream = FileOutputStream(compressedFile)
            fileOutputStream.write(byteArrayOutputStream.toByteArray())
            fileOutputStream.flush()
            fileOutputStream.close()
            compressedFile
        }
        compressedFile?.let {
            // The image is renamed to the file actually written, so a later token match by name
            // finds it.
            image.name = it.name
            compressedImages.add(it)
        }
    }
    return compressedImages
}

/**
 * Bounds this to min..max; for example, 15.clamp(0, 10) is 10 and -3.clamp(0, 10) is 0. The min
 * test runs first, so when min exceeds max, a value below min gives min.
 */
fun Int.clamp(min: Int, max: Int): Int {
    return if (this < min) min else if (this > max) max else this
}

fun setShadowRadius(view: View, radius: Float) {
    val background: Drawable? = view.background
    // Views without a ShadowDrawable background are left untouched.
    if (background is ShadowDrawable) {
        val shadow = background
        val state = shadow.state
        // An unchanged radius skips invalidateShadow, so repeated calls with the same value cost
        // nothing.
        if (state.radius != radius) {
            state.radius = radius
            shadow.invalidateShadow()
        }
    }
}

/**
 * " 1.234,5 " gives "12345". Text with no digits gives "0".
 */
fun extractDigits(text: String) = text.trim().filter { it.isDigit() }
    .run {
        ifEmpty { "0" }
    }

/**
 * Only PendingState shows the loading indicator. NoCoverageState and ReadyState hide it, and
 * UnverifiedState starts MarketplaceActivity without touching it.
 */
fun BaseErrorData.handleActions(
    activity: ComponentActivity,
    validateAddressAtEnteringEventsDispatcher: AddressTrackingLogger,
) {
    when (this) {
        is BaseErrorData.PendingState -> LoadingHelper.showLoading(
            activity
        )

        is BaseErrorData.UnverifiedState -> MarketplaceActivity.Launcher.start(activity)

        is BaseErrorData.NoCoverageState -> {
            // Tracks under the "Home" label. The coordinates are parsed from text, and an
            // unparseable one is passed as null instead of throwing.
            validateAddressAtEnteringEventsDispatcher.trackNoCoverage(
                "Home",
                addressSelected.addressText,
                addressSelected.latitude.toDoubleOrNull(),
                addressSelected.longitude.toDoubleOrNull(),
            )
            // emailData and addressSelected come from the NoCoverageState being handled.
            NotCoverageLeaveCommentActivity.Launcher.start(activity, emailData = emailData)
            LoadingHelper.hideLoading(
                activity
            )
            // Runs last, after the next screen is started. It closes this activity and those below
            // it in the task with the same affinity.
            activity.finishAffinity()
        }

        is BaseErrorData.ReadyState -> {
            LoadingHelper.hideLoading(
                activity
            )
            activity.showAlertMessage(messageResource = R.string.error_request)
        }
    }
}

fun getCampaignActionRes(text: String, context: Context): Int {
    // Compared with the localized strings, so it only matches text in the current locale. Anything
    // else maps to action three.
    return when (text) {
        context.getString(R.string.campaign_item_campaign_action_one) ->
            R.string.campaign_item_campaign_action_one
        context.getString(R.string.campaign_item_campaign_action_two) ->
            R.string.campaign_item_campaign_action_two
        else -> R.string.campaign_item_campaign_action_three
    }
}

fun Context.getHtmlString(@StringRes id: Int, vararg strings: String): Spanned {
    // Arguments are substituted before HTML parsing, so markup inside them is interpreted too.
    return HtmlCompat.fromHtml(getString(id, *strings), 0)
}

/**
 * Delegates to lifecycle.coroutineScope, so coroutines launched in it are cancelled when the
 * lifecycle is destroyed.
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope

fun Double.percentOf(total: Double): Double {
    // 25.0.percentOf(200.0) is 12.5. A zero total gives Infinity or NaN.
    return (this / total) * 100
}

fun List<DataTag>.attachTagStyles(tagRepository: CampaignStyleService) {
    // Each distinct tag's style is fetched once, then matched back to every item by style URL.
    val uniqueTags = this.mapNotNull { it.tag }.distinct()
    // Fetched once per distinct tag, in order. A failed fetch leaves a null entry, and an item
    // matched to it is skipped below.
    val campaignTagsWithUrl = uniqueTags.map { tag ->
        tag.toCampaignTag(tagRepository = tagRepository)
    }
    // Only the list is copied. The items are the receiver's own objects, so applyCampaignTag
    // receives the caller's items.
    val campaignTags = this.toMutableList()
    campaignTags.forEach { dataTag ->
        val campaignTag = campaignTagsWithUrl.firstOrNull { it?.url == dataTag.tag?.urlStyles }
        // Items whose style fetch failed are skipped.
        campaignTag?.let {
            // When two tags share a style URL, every item with that URL gets the first fetched
            // style.
            applyCampaignTag(dataTag, campaignTag)
        }
    }
}

fun TagInterface.toCampaignTag(tagRepository: CampaignStyleService): CampaignTag? {
    // Any thrown exception or failed result becomes null.
    val campaignStyle = runCatching {
        tagRepository.getCampaignStyle(url = urlStyles).getOrThrow()
    }.getOrNull()
    return campaignStyle?.let {
        // Built only from a successful fetch: the URL and text come from this tag, and the two
        // colours come from the fetched style.
        CampaignTag(
            url = urlStyles,
            tag = tagText,
            color = campaignStyle.color,
            backgroundColor = campaignStyle.backgroundColor
        )
    }
}

fun formatCampaignEnd(startDate: String, context: Context): String {
    val minutesFromEvent = DateHelper.instance.minutesFromNow(startDate)
    return when {
        // Anything under 60 minutes, including negative values, gets the minutes text.
        minutesFromEvent < TimeUnit.HOURS.toMinutes(1L) ->
            context.getString(R.string.campaign_item_campaign_end_minutes)

        // Hours are floored: 150 minutes shows 2 hours.
        minutesFromEvent >= TimeUnit.HOURS.toMinutes(1L) &&
                minutesFromEvent < TimeUnit.DAYS.toMinutes(1L) ->
            context.resources.getQuantityString(
                R.plurals.campaign_item_campaign_end_hours,
                TimeUnit.MINUTES.toHours(minutesFromEvent).toInt(),
                TimeUnit.MINUTES.toHours(minutesFromEvent).toInt()
            )

        // Days are floored: 2000 minutes shows 1 day.
        minutesFromEvent >= TimeUnit.DAYS.toMinutes(1L) -> {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument, as in the hours branch above.
            context.resources.getQuantityString(
                R.plurals.campaign_item_campaign_end_days,
                TimeUnit.MINUTES.toDays(minutesFromEvent).toInt(),
                TimeUnit.MINUTES.toDays(minutesFromEvent).toInt()
            )
        }

        else -> ""
    }
}

/**
 * Fills outAttrs.hintText from the nearest enclosing WithHint parent when an input connection
 * already exists. It never creates or replaces the connection.
 */
fun applyHintFromParent(
    ic: InputConnection?,
    outAttrs: EditorInfo,
    view: View,
): InputConnection? {
    var currentIc = ic
    // The hint is only filled when a connection exists and the view has none of its own. The
    // connection is returned unchanged.
    if (currentIc != null && outAttrs.hintText == null) {
        // Without a hint of its own, take the hint of the nearest parent that provides one
        var parent = view.parent
        while (parent is View) {
            if (parent is WithHint) {
                outAttrs.hintText = parent.hint
                // The nearest ancestor wins.
                break
            }
            // Climbs one level. The loop ends at the first parent that is not a View, such as the
            // root of the hierarchy.
            parent = parent.getParent()
        }
    }
    return currentIc
}
