/*
 * Standalone top-level helpers that share no state. Some wrap Koin and kotlinx.coroutines members
 * that are not public, which the file-level suppression makes reachable. Others map strings to
 * Android resources, parse a file path, start address screens, expose a saved-state property or
 * build a tooltip. None depends on another being called first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.helpers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import ui.delegates.SavedStateWithDefaultProperty
import com.velrevo.R
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.views.activities.CitiesActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import databinding.TooltipBaseLayoutBinding
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import navigation.AddressModuleType
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import text.TextChecks

/**
 * The declaration block runs right away on a new Module, so the definitions exist before the
 * module is returned.
 */
fun module(
    createdAtStart: Boolean = false,
    declaration: Module.() -> Unit
): Module = Module(createdAtStart).apply(declaration)

/**
 * Creates a job without parent; the given parent is ignored.
 */
fun newJob(parent: Job?, flags: Int): CompletableJob = JobImpl(null)

fun String.changeDayFromResource(resources: Resources): String {
    // Only exact matches count. A name in a different case, or without its accent, falls to else
    // and yields an empty string.
    val dayRes = when (this) {
        "Jueves" -> R.string.deliverytime_thursday
        "Martes" -> R.string.deliverytime_tuesday
        "Ma\u00f1ana" -> R.string.deliverytime_tomorrow
        "S\u00e1bado" -> R.string.deliverytime_saturday
        "Domingo" -> R.string.deliverytime_sunday
        "Hoy" -> R.string.deliverytime_today
        "Lunes" -> R.string.deliverytime_monday
        "Mi\u00e9rcoles" -> R.string.deliverytime_wednesday
        "Viernes" -> R.string.deliverytime_friday
        else -> null
    }
    return dayRes?.let { resources.getString(it) } ?: String()
}

/**
 * Returns the given country code when supported, otherwise "co".
 */
fun supportedCountryCode(countryCode: String): String = when (countryCode) {
    "br", "co", "mx" -> countryCode
    else -> "co"
}

/**
 * Returns the text after the last dot, lowercased and trimmed, or "" when the path is null, fails
 * TextChecks.hasText or has no dot.
 */
fun fileExtension(path: String?): String {
    var extension = ""
    if (TextChecks.hasText(path)) {
        // Using the last dot makes "backup.tar.gz" give "gz".
        val lastDot = path!!.lastIndexOf(".")
        if (lastDot != -1) {
            // The trim drops every character up to and including a space, so "IMG.JPG " becomes
            // "jpg".
            extension = path.substring(lastDot + 1).lowercase(Locale.US).trim { it <= ' ' }
        }
    }
    return extension
}

/**
 * Every status without its own icon, including an unknown one, gets the in-progress icon.
 */
fun statusIcon(status: String): Int = when (status) {
    OrderStatusList.VALIDATION.status,
    OrderStatusList.INITIATED.status,
    OrderStatusList.ROUTED.status,
    OrderStatusList.PROGRESS.status,
    OrderStatusList.ENLISTED.status,
    OrderStatusList.DISPATCHED.status -> R.drawable.ic_help_center_status_inprogress
    OrderStatusList.DELIVERED.status -> R.drawable.ic_product_available
    OrderStatusList.CANCELED.status -> R.drawable.ic_help_center_status_cancelled
    else -> R.drawable.ic_help_center_status_inprogress
}

/**
 * Only the two checked subtypes do anything; any other AddressModuleType returns without
 * navigating.
 */
fun AddressModuleType.goAddressModule(context: FragmentActivity, screen: String, store: Store?) {
    if (this is AddressModuleType.SelectAddress) {
        // Whether a store was given is passed as its own flag, alongside the nullable store.
        SelectAddressActivity.start(context, store, store != null)
    } else if (this is AddressModuleType.SelectCity) {
        // The result comes back to the activity's onActivityResult under request code 987.
        context.startActivityForResult(CitiesActivity.newIntent(context, screen, screen, null, store), 987)
    }
}

/**
 * Builds the "class:qualifier:scope" key of a definition.
 */
fun definitionKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String =
    clazz.getFullName() + ":" + (qualifier?.value ?: "") + ":" + scopeQualifier

fun SavedStateHandle.intProperty(key: String, defaultValue: Int): SavedStateWithDefaultProperty<Int> =
    SavedStateWithDefaultProperty(this, key, defaultValue)

/**
 * Resumes [delegate] with the state taken from [task], inside the thread context
 * of the dispatched continuation when [undispatched] is set.
 */
internal fun <T> resumeTask(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
    // The state is taken once and reused for both the exception check and the success value.
    val state = task.takeState()
    val exception = task.getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(task.getSuccessfulResult<T>(state))
    }
    // When undispatched, the delegate must be a DispatchedContinuation. Its thread-context
    // elements are installed around the inner resume, and the finally restores them even if the
    // resume throws.
    if (undispatched) {
        val dispatched = delegate as DispatchedContinuation<T>
        val context = dispatched.context
        val oldValue = updateThreadContext(context, dispatched.countOrElement)
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else {
        // Otherwise the delegate resumes directly on the current thread, with no context change.
        delegate.resumeWith(result)
    }
}

fun buildCustomTooltip(
    layoutInflater: LayoutInflater,
    context: Context,
    view: View,
    text: String,
    showIcon: Boolean
): SimpleTooltip {
    val binding = TooltipBaseLayoutBinding.inflate(layoutInflater)
    // Clearing all compound drawables of txvMain removes whatever icon the layout puts there.
    if (!showIcon) {
        binding.txvMain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
    // The tooltip is modal above the anchor. It closes on an outside touch but not on a touch
    // inside, and it shows the text in txvMain of the inflated layout.
    return SimpleTooltip.Builder(context)
        .anchorView(view)
        .text(text)
        .gravity(Gravity.TOP)
        .dismissOnOutsideTouch(true)
        .dismissOnInsideTouch(false)
        .modal(true)
        .animated(true)
        .animationDuration(500)
        .animationPadding(SimpleTooltipUtils.pxFromDp(5f))
        .contentView(binding.root, R.id.txvMain)
        .focusable(true)
        .arrowColor(Color.BLACK)
        .arrowWidth(60f)
        .arrowHeight(30f)
        .build()
}

fun isOneOrTwo(value: Int): Boolean = value == 1 || value == 2
