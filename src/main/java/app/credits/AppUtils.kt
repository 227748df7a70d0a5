/*
 * Gathers app helpers. The coroutine primitives are built on kotlinx.coroutines internals: a
 * cancellable delay, a context-switching withContext and a launcher that chooses how the block
 * starts. The rest cover SHA-1 hashing to hex, Glide image loading with optional crop and
 * rounding, email intents, saved-state properties, a country-name lookup and an okio segment
 * search. The file-level suppressions let this code reach the library's internal members.
 * withContext relies on startUndispatchedOrReturn for its same-dispatcher paths. The other
 * functions share no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.credits

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Spanned
import android.widget.ImageView
import androidx.annotation.DrawableRes

import com.velrevo.R

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.startCoroutine
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.LazyStandaloneCoroutine as d1_2
import kotlinx.coroutines.StandaloneCoroutine as j1_2
import kotlinx.coroutines.UndispatchedCoroutine as o1_2
import kotlinx.coroutines.Job as x0_2

import androidx.core.text.HtmlCompat
import ui.delegates.SavedStateProperty

/**
 * Suspends for timeMillis and resumes through the interceptor's own Delay if it has one, otherwise
 * through kotlinx's default delay.
 */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
        val cont = kotlinx.coroutines.CancellableContinuationImpl<Unit>(uCont.intercepted(), 1)
        // Links the continuation to the caller's job so that cancellation can resume it, before
        // any resume is scheduled.
        cont.initCancellability()
        // For Long.MAX_VALUE nothing schedules a resume, so the call stays suspended until the job
        // is cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            val interceptorDelay = cont.context[ContinuationInterceptor] as? kotlinx.coroutines.Delay
            (interceptorDelay ?: kotlinx.coroutines.DefaultDelay).scheduleResumeAfterDelay(timeMillis, cont)
        }
        // Returns COROUTINE_SUSPENDED unless the continuation has already resumed, and throws if
        // it was already cancelled.
        cont.getResult()
    }
}

/**
 * Calls the specified suspending block with the current context merged with [context],
 * suspends until it completes, and returns the result.
 */
suspend fun <T> withContext(
        context: CoroutineContext,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> T
): T {
    // Picks one of three start paths by comparing contexts: identical, same interceptor, or a new
    // dispatcher; only the last hands the block to the new dispatcher.
    return suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
        // compute new context
        val oldContext = uCont.context
        val newContext = oldContext.plus(context)
        // always check for cancellation of new context
        val job = newContext[x0_2]
        // A cancelled job in the merged context fails the call at once, before the block runs.
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
        // new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = kotlinx.coroutines.internal.ScopeCoroutine<T>(newContext, uCont)
            return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
        }
        // the new dispatcher is the same as the old one (something else changed)
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            // Same dispatcher but other elements changed: the block starts in this thread with the
            // new thread-context elements installed, and the finally restores them whether it
            // suspends, returns or throws.
            val coroutine = o1_2<T>(newContext, uCont)
            // There are changes in the context, so this thread needs to be updated
            val oldValue = kotlinx.coroutines.internal.updateThreadContext(newContext, null)
            try {
                return@sc coroutine.startUndispatchedOrReturn(coroutine, block)
            } finally {
                kotlinx.coroutines.internal.restoreThreadContext(newContext, oldValue)
            }
        }
        // use new dispatcher
        val coroutine = kotlinx.coroutines.DispatchedCoroutine<T>(newContext, uCont)
        // Starts the block through the new dispatcher; the caller resumes when the
        // DispatchedCoroutine completes.
        kotlinx.coroutines.CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
        // Suspends unless the block already finished; a finished result is unwrapped, and a
        // stored failure is rethrown.
        coroutine.getResult()
    }
}

/**
 * Runs block in the calling thread with this coroutine as its continuation. It returns either the
 * finished value or COROUTINE_SUSPENDED, so callers inside suspendCoroutineUninterceptedOrReturn
 * can hand the marker straight back.
 */
internal fun <T, R> kotlinx.coroutines.internal.ScopeCoroutine<in T>.startUndispatchedOrReturn(
        receiver: R,
        block: suspend R.() -> T
): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Any?, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw from the block becomes an exceptional completion state, so it takes the same
        // completion path as a normal value.
        kotlinx.coroutines.CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // COMPLETING_WAITING_CHILDREN means child jobs are still running, so the caller suspends until
    // they finish.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is kotlinx.coroutines.CompletedExceptionally) {
        throw state.cause
    }
    return state.unboxState()
}

/**
 * Starts the coroutine according to start: 1 (the default) dispatches it, 2 leaves it lazy, 3
 * calls startCoroutine on the block, and 4 runs it in this thread until its first suspension; any
 * other value throws NoWhenBranchMatchedException.
 */
fun kotlinx.coroutines.CoroutineScope.launchCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        start: Int = 1,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit
): x0_2 {
    val debugEnabled = kotlinx.coroutines.DEBUG
    var newContext = coroutineContext.plus(context)
    val defaultDispatcher = kotlinx.coroutines.Dispatchers.Default
    // Adds Dispatchers.Default when the merged context has no interceptor, so the coroutine always
    // has a dispatcher.
    if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
        newContext = newContext.plus(defaultDispatcher)
    }
    // Start 2 needs the lazy variant, which keeps the block until the job is started; every other
    // value gets a standalone coroutine that is active at once.
    val coroutine: kotlinx.coroutines.AbstractCoroutine<Unit> = if (start == 2)
        d1_2(newContext, block) else
        j1_2(newContext, true)
    when (start - 1) {
        0 -> kotlinx.coroutines.CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
        // With lazy start nothing runs here; the block runs once the returned job is started or
        // joined.
        1 -> {}
        2 -> block.startCoroutine(coroutine, coroutine)
        3 -> {
            // run the block right away in the current thread
            val completion = probeCoroutineCreated(coroutine)
            val result = try {
                val coroutineContext = coroutine.context
                val oldValue = kotlinx.coroutines.internal.updateThreadContext(coroutineContext, null)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<kotlinx.coroutines.CoroutineScope, Continuation<Unit>, Any?>).invoke(coroutine, completion)
                } finally {
                    kotlinx.coroutines.internal.restoreThreadContext(coroutineContext, oldValue)
                }
            } catch (e: Throwable) {
                // A synchronous throw completes the coroutine exceptionally and returns the job,
                // instead of propagating to the caller.
                completion.resumeWith(Result.failure(e))
                return coroutine
            }
            // A block that finished without suspending is completed here; a suspended block
            // completes later through the same continuation.
            if (result !== COROUTINE_SUSPENDED) {
                @Suppress("UNCHECKED_CAST")
                (completion as Continuation<Any?>).resumeWith(Result.success(result))
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    return coroutine
}

/**
 * Hashes the input's default-charset bytes with the named MessageDigest algorithm; a null or empty
 * argument, or an unknown algorithm, gives an empty array.
 */
fun digest(algorithm: String?, input: String?): ByteArray {
    if (!algorithm.isNullOrEmpty() && !input.isNullOrEmpty()) {
        return try {
            val instance = MessageDigest.getInstance(algorithm)
            instance.update(input!!.toByteArray(Charset.defaultCharset()))
            instance.digest()
        } catch (e: NoSuchAlgorithmException) {
            ByteArray(0)
        }
    }
    return ByteArray(0)
}

/**
 * Writes each byte as two lowercase hex digits. Masking with 0xff turns a negative byte such as -1
 * into 255, which prints "ff" rather than a sign-extended value.
 */
fun ByteArray.toHex(): String {
    val builder = StringBuilder(size * 2)
    for (b in this) {
        builder.append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
    }
    return builder.toString()
}

/**
 * Gives 40 hex characters for any non-empty input, since SHA-1 yields 20 bytes; null or empty
 * input gives an empty string.
 */
fun sha1(input: String?): String {
    return if (!input.isNullOrEmpty()) {
        digest("SHA-1", input).toHex()
    } else ""
}

/**
 * Wraps the intent in a chooser titled by general_send_mail, so the user picks the app.
 */
fun Context.sendEmail(emailIntent: Intent) {
    val chooserIntent =
        Intent.createChooser(emailIntent, this.getString(R.string.general_send_mail))
    startActivity(chooserIntent)
}

/**
 * Loads a drawable resource, a URI or a GIF into this view through Glide, with placeholders, disk
 * caching and an optional crop plus rounded corners.
 */
fun ImageView.loadImage(
        @DrawableRes resourceId: Int = 0,
        uri: String? = null,
        @DrawableRes placeHolder: Int? = R.drawable.ic_default_placeholder,
        @DrawableRes errorPlaceHolder: Int? = R.drawable.ic_default_placeholder,
        transform: Int = 4,
        roundRadius: Int = 1,
        transitionAnimation: Boolean = false,
        isGif: Boolean = false
) {
    val options = com.bumptech.glide.request.RequestOptions()
    errorPlaceHolder?.let { options.error(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, it)) }
    placeHolder?.let { options.placeholder(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, it)) }
    // GIFs cache the source data; other images cache the decoded, transformed resource.
    if (isGif) {
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
    } else options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)

    if (transitionAnimation) {
        options.centerInside()
    }

    // If building the request throws, for example inside Glide.with, the result is a failure and
    // the view is left unloaded.
    val requestBuilder = kotlin.runCatching {
        // isGif takes precedence over resourceId, and a non-zero resourceId takes precedence over
        // uri.
        when {
            isGif -> {
                val requestManager = com.bumptech.glide.Glide.with(this)
                val gifRequest: com.bumptech.glide.RequestBuilder<*> = requestManager.asGif()
                gifRequest.load(uri)
            }
            resourceId != 0 -> {
                val requestManager = com.bumptech.glide.Glide.with(this)
                requestManager.asDrawable().load(resourceId)
            }
            else -> {
                val requestManager = com.bumptech.glide.Glide.with(this)
                val drawableRequest = requestManager.asDrawable()
                drawableRequest.load(uri)
            }
        }
    }

    requestBuilder.onSuccess {
        // transform 1, 2 and 3 choose center crop, center inside or fit center, each followed by
        // RoundedCorners(roundRadius); 0, the default 4 and any other value apply no transform.
        if (transform != 0) {
            when (transform - 1) {
                0 -> it.transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(roundRadius)
                )
                1 -> it.transform(
                    com.bumptech.glide.load.resource.bitmap.CenterInside(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(roundRadius)
                )
                2 -> it.transform(
                    com.bumptech.glide.load.resource.bitmap.FitCenter(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(roundRadius)
                )
            }
        }
        it.apply(options).into(this)
    }
}

/**
 * Property delegates backed by this handle under key, for Boolean and Long values.
 */
fun androidx.lifecycle.SavedStateHandle.booleanProperty(key: String) = SavedStateProperty<Boolean>(this, key)
fun androidx.lifecycle.SavedStateHandle.longProperty(key: String) = SavedStateProperty<Long>(this, key)

/**
 * ACTION_SENDTO with a bare mailto: URI offers only email apps. The recipient goes in EXTRA_EMAIL,
 * and the Spanned body is sent as plain text, dropping its spans.
 */
fun createEmailIntent(email: String, subject: String?, body: Spanned?) = Intent().apply {
    action = Intent.ACTION_SENDTO
    data = Uri.parse("mailto:")
    putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
    body?.let { putExtra(Intent.EXTRA_TEXT, it.toString()) }
}

/**
 * Creates an email Intent for when
 * there is no coverage in the selected address
 *
 * @param context aplication context
 * @param email email destination
 * @param userName user name
 * @param userPhone user phone
 * @param cityName [String] city name
 * @param address [String] address
 *
 * @return new [Intent]
 */
fun createNoCoverageEmailIntent(
        context: Context, email: String, userName: String,
        userPhone: String, cityName: String, address: String
): Intent {
    val subject =
        context.getString(R.string.description_subject_email_without_coverage)
    // The user's name, phone, city and address fill the string resource's format arguments, and
    // the result is parsed as HTML in legacy mode.
    val body = HtmlCompat.fromHtml(context.getString(
        R.string.description_body_email_without_coverage,
        userName, userPhone, cityName, address
    ), HtmlCompat.FROM_HTML_MODE_LEGACY)

    return createEmailIntent(email, subject, body)
}

@Suppress("NOTHING_TO_INLINE")
inline fun getCountryName(
        countryCode: Int,
        resources: Resources,
        countryName: String,
): String {
    // Codes 1, 2 and 3 map to localized country titles; any other code returns countryName
    // unchanged.
    val resource = when (countryCode) {
        2 -> R.string.countries_title_country_mx
        3 -> R.string.countries_title_country_br
        1 -> R.string.countries_title_country_co
        else -> null
    }
    return resource?.let { resources.getString(it) } ?: countryName
}

/**
 * Finds the segment holding byte pos by binary-searching the first segments.size entries of
 * directory for pos + 1. With directory [3, 7], pos 2 finds key 3 at index 0, while pos 4 misses
 * key 5, leaves low at 1 and returns segment 1.
 */
internal fun okio.SegmentedByteString.segment(pos: Int): Int {
    // binary search for pos + 1 in the segment directory
    val directory = this.directory
    val key = pos + 1
    var low = 0
    var high = this.segments.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midValue = directory[mid]
        when {
            midValue < key -> low = mid + 1
            midValue > key -> high = mid - 1
            else -> return mid
        }
    }
    // low is never negative, so index is always negative, and inv turns it back into low, the
    // first entry above key.
    val index = -low - 1
    return if (index < 0) index.inv() else index
}
