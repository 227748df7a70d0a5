package app.ui.util

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import app.player.PlaybackState
import app.player.PlayerAction
import app.player.SegmentedProgressBarState
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential as FacebookCredential
import com.google.firebase.auth.OAuthCredential as GenericCredential
import com.google.firebase.auth.GithubAuthCredential as GitHubCredential
import com.google.firebase.auth.GoogleAuthCredential as GoogleCredential
import com.google.firebase.auth.PlayGamesAuthCredential as PlayGamesCredential
import com.google.firebase.auth.TwitterAuthCredential as TwitterCredential
import com.google.android.gms.internal.firebase_auth_api.b6_2
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import com.velrevo.domain.models.StoreStatus
import retrofit2.HttpException
import com.google.firebase.database.snapshot.LeafNode as BaseNode
import com.google.firebase.database.snapshot.BooleanNode
import com.google.firebase.database.snapshot.ChildrenNode
import com.google.firebase.database.snapshot.DoubleNode
import com.google.firebase.database.snapshot.LongNode
import com.google.firebase.database.snapshot.Node
import com.google.firebase.database.snapshot.StringNode
import com.google.android.gms.common.internal.Objects as Strings
import com.google.android.gms.common.internal.Preconditions as Checks

/**
 * The early return inside the template yields "" for null or empty input and skips the prefix, so
 * "sale" gives "#sale" but "" gives "".
 */
fun withHashPrefix(s: String?): String {
  return "#${s.takeIf { !Strings.equal("", it) } ?: return ""}"
}

/**
 * Maps a raw store status value to [StoreStatus], defaulting to [StoreStatus.AVAILABLE].
 */
fun parseStoreStatus(s: String): StoreStatus {
  // Matching is exact and case-sensitive, so "closed" or "Closed" yields AVAILABLE;
  // "NOT_AVAILABLE" is the only raw value whose wording differs from its constant.
  return when (s) {
    "NOT_AVAILABLE" -> StoreStatus.UNAVAILABLE
    "CLOSED" -> StoreStatus.CLOSED
    "AVAILABLE" -> StoreStatus.AVAILABLE
    else -> StoreStatus.AVAILABLE
  }
}

/**
 * Two nulls count as equal, a null against a non-null is false, and otherwise the result is a's
 * equals.
 */
fun objectsEqual(a: Any?, b: Any?): Boolean = if (a == null) b == null else a == b

/**
 * Estimated size of a leaf node, including its priority when it has one.
 */
fun estimateNodeSize(n: BaseNode<*>): Long {
  // Numbers count 8, booleans 4 and strings 2 plus their character count, so a StringNode "abc"
  // gives 5.
  val nodeSize = when {
    n is DoubleNode || n is LongNode -> 8L
    n is BooleanNode -> 4L
    n is StringNode -> 2 + (n.value as String).length.toLong()
    else -> throw IllegalArgumentException("Unknown leaf node type: ${n.javaClass}")
  }
  // A priority adds 24 plus its own estimate, and the priority is itself treated as a leaf; a
  // LongNode with string priority "ab" gives 24 + 8 + 4 = 36.
  return if (n.priority.isEmpty()) {
    nodeSize
  } else 24 + nodeSize + estimateNodeSize(n.priority as BaseNode<*>)
}

/**
 * Estimated size of a node tree: its children, their keys and the node's priority.
 */
fun estimateTreeSize(n: Node): Long {
  // Any empty node counts 4, whatever its type, before the leaf and children cases are tried.
  if (n.isEmpty()) {
    return 4
  } else if (n.isLeaf()) {
    return estimateNodeSize(n as BaseNode<*>)
  }
  // Preconditions.checkArgument throws IllegalArgumentException when a node that is neither empty
  // nor a leaf is not a ChildrenNode.
  Checks.checkArgument(n is ChildrenNode, "Unexpected node type: " + n.javaClass)
  // The node itself starts at 1.
  var size: Long = 1
  for (entry in n) {
    val childKey = entry.key.name
    // Each child adds its key length, 4, and its whole subtree, so {a: 5} with a LongNode and no
    // priorities totals 1 + 1 + 4 + 8 = 14.
    size += childKey.length.toLong() + 4 + estimateTreeSize(entry.value)
  }
  // A priority on a children node costs 12 plus its leaf estimate, against the 24 charged for a
  // priority on a leaf.
  if (!n.priority.isEmpty()) {
    size += 12 + estimateNodeSize(n.priority as BaseNode<*>)
  }
  return size
}

/**
 * Reads only the first length entries of the three parallel arrays; length 2, types [3, 1], names
 * ["items", null] and indices [0, 2] give "$.items[2]".
 */
fun buildPath(
  length: Int,
  types: IntArray,
  stringValues: Array<String?>,
  indices: IntArray,
): String {
  val path = StringBuilder().append('$')
  for (i in 0 until length) {
    when (types[i]) {
      // name segment
      3, 4, 5 -> {
        path.append('.')
        // A null name still leaves the dot, giving for example "$.".
        if (stringValues[i] != null) {
          path.append(stringValues[i])
        }
      }
      // index segment
      1, 2 -> {
        path.append('[')
        path.append(indices[i])
        path.append(']')
      }
      else -> {}
    }
  }
  return path.toString()
}

/**
 * The receiver is matched exactly against fixed labels; an unmatched label returns
 * paymentMethodName untouched.
 */
fun String.getPaymentMethodName(
  resources: Resources,
  paymentMethodName: String,
  countryCode: String,
  loadingState: Boolean = false,
): String {
  val id = when (this) {
    "Tarjeta de cr\u00e9dito" -> {
      // loadingState true picks the plain credit card title, false the new-card title.
      if (loadingState) R.string.payment_method_title_credit_card else
        R.string.payment_method_title_new_credit_card
    }
    "Pago en l\u00ednea" -> R.string.payment_method_title_pay_online
    "Efectivo" -> R.string.payment_method_title_cash
    "Pago en casa" -> R.string.payment_method_title_pay_at_home
    "D\u00e9bito - PSE" -> R.string.payment_method_title_pse_payment
    "Dat\u00e1fono - Sodexo" -> R.string.payment_method_title_dataphone_sodexo
    "Dat\u00e1fono" -> {
      // An empty countryCode picks the terminal title, any other value the dataphone title.
      if (countryCode == "") R.string.payment_method_title_terminal else
        R.string.payment_method_title_dataphone
    }
    else -> null
  }
  // A null id means no label matched, so no resource lookup happens.
  return id?.let { resources.getString(it) } ?: paymentMethodName
}

/**
 * Any 4xx keeps the throwable in ClientException, exactly 500 keeps only the default error string,
 * and other codes such as 502, or any non-HTTP throwable, become OtherException.
 */
fun Throwable.getTypeServiceError(): ServiceException =
  when (this) {
    is HttpException -> when (code()) {
      in 400..499 -> ServiceException.ClientException(this)
      500 -> ServiceException.ServerException(R.string.error_http_default)
      else -> ServiceException.OtherException(this)
    }
    else -> ServiceException.OtherException(this)
  }

/**
 * GONE also drops the view from layout, unlike invisible(), which keeps its space.
 */
fun View.gone() {
  visibility = View.GONE
}

/**
 * This group serves as parent so the layout's params are resolved from it; with attachToRoot true,
 * LayoutInflater returns this group rather than the inflated view.
 */
fun ViewGroup.inflate(
  @LayoutRes layoutId: Int,
  attachToRoot: Boolean,
): View =
  LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

fun View.invisible() {
  visibility = View.INVISIBLE
}

/**
 * Old states are ignored and only the list size matters; 4 segments with finishIndex 1 give
 * [SegmentSkip, SegmentReset, SegmentFinish, SegmentFinish].
 */
private fun buildItemStates(
  segments: List<PlaybackState>,
  finishIndex: Int,
): List<PlaybackState> =
  segments.mapIndexed { index, _ ->
    when {
      index > finishIndex -> PlaybackState.SegmentFinish
      index < finishIndex -> PlaybackState.SegmentSkip
      else -> PlaybackState.SegmentReset
    }
  }

fun SegmentedProgressBarState.reduce(action: PlayerAction): SegmentedProgressBarState =
  when (action) {
    is PlayerAction.Progress -> {
      val progress = action.animationDuration
      // With an active segment, every SegmentReset starts with animationDuration; without one,
      // only the first segment starts, whatever its state.
      if (hasActiveSegment) {
        withSegments(segments.map { state ->
          if (state is PlaybackState.SegmentReset) {
            PlaybackState.SegmentStart(progress)
          } else {
            state
          }
        })
      } else {
        withSegments(segments.mapIndexed { index, state ->
          if (index == 0) {
            PlaybackState.SegmentStart(progress)
          } else {
            state
          }
        })
      }
    }
    is PlayerAction.Finish -> {
      // On the last segment, Finish resets it instead of advancing; dec() gives the last index.
      if (activeSegmentIndex == segments.size.dec()) {
        withSegments(segments.mapIndexed { index, state ->
          if (index == segments.size.dec()) {
            PlaybackState.SegmentReset
          } else {
            state
          }
        })
      } else {
        // The target index may equal the size, so 3 segments with active 1 give [Skip, Skip,
        // Reset]; an active index outside the list leaves segments unchanged.
        withSegments(buildItemStates(
          segments,
          activeSegmentIndex.inc()
        ).takeIf { activeSegmentIndex in segments.indices } ?: segments)
      }
    }
    is PlayerAction.Reset -> {
      // Index 0 resets only the first segment, a positive index rebuilds around the previous one
      // (active 2 of 3 gives [Skip, Reset, Finish]), and a negative index changes nothing.
      when (val activeIndex = activeSegmentIndex) {
        0 -> withSegments(segments.mapIndexed { index, state ->
          if (index == 0) {
            PlaybackState.SegmentReset
          } else {
            state
          }
        })
        else -> withSegments(
          if (activeIndex > 0) buildItemStates(segments, activeIndex.dec()) else segments
        )
      }
    }
    is PlayerAction.Buffer2 -> withSegments(segments.map { state ->
      if (state is PlaybackState.SegmentPause) {
        // Buffer2 resumes only paused segments, mirroring Pause, which pauses started or resumed
        // ones.
        PlaybackState.SegmentResume
      } else {
        state
      }
    })
    is PlayerAction.Pause -> withSegments(segments.map { state ->
      if (state is PlaybackState.SegmentStart || state is PlaybackState.SegmentResume) {
        PlaybackState.SegmentPause
      } else {
        state
      }
    })
    is PlayerAction.Initialize -> withSegments(segments.plus(PlaybackState.SegmentFinish))
    is PlayerAction.ReadyToPlay -> markSelectedIndex(this, action.index)
    is PlayerAction.Play -> markSelectedIndex(this, activeSegmentIndex)
  }

fun AppCompatTextView.setPum(
  pum: String,
  quantityProduct: String,
  unit: String,
  showPumText: Boolean,
) {
  val context = this.context
  // The pum text needs a non-empty quantity, a non-empty pum and showPumText; otherwise a
  // non-empty quantity shows only quantity and unit, and an empty quantity clears the text.
  val stringValue = when {
    quantityProduct.isNotEmpty() && pum.isNotEmpty() && showPumText -> context.resources.getString(
      R.string.general_item_cart_presentation, quantityProduct, unit, pum
    )
    quantityProduct.isNotEmpty() -> context.getString(
      R.string.general_item_cart_presentation_without_pum, quantityProduct, unit
    )
    else -> ""
  }
  text = stringValue
}

/**
 * A valid index becomes the only SegmentReset, with states before and after it set as in
 * buildItemStates; an index outside the list keeps the segments as they are.
 */
private fun markSelectedIndex(
  state: SegmentedProgressBarState,
  index: Int,
): SegmentedProgressBarState =
  state.withSegments(buildItemStates(state.segments, index).takeIf { index in state.segments.indices } ?: state.segments)

fun View.visible() {
  visibility = View.VISIBLE
}

/**
 * Each subtype fills only the b6_2 fields it carries plus its provider id string, and request
 * always goes in the same slot; a generic credential reuses its firebaseCredential when present.
 */
fun AuthCredential.toFirebaseCredential(request: String?): b6_2 {
  return when (this) {
    is GoogleCredential ->
      b6_2(idToken, accessToken, "google.com", null, null, request, null, null)
    is FacebookCredential ->
      b6_2(null, accessToken, "facebook.com", null, null, request, null, null)
    is TwitterCredential ->
      b6_2(null, accessToken, "twitter.com", secret, null, request, null, null)
    is GitHubCredential ->
      b6_2(null, accessToken, "github.com", null, null, request, null, null)
    is PlayGamesCredential ->
      b6_2(null, null, "playgames.google.com", null, serverAuthCode, request, null, null)
    is GenericCredential ->
      firebaseCredential ?: b6_2(idToken, accessToken, providerId, secret, null, request, nonce, tenantId)
    else -> throw IllegalArgumentException("Unsupported credential type.")
  }
}

/**
 * The capacity is a's length, 1 for the colon, and b.toString()'s length; a null b is written as
 * "null", so ("a", null) gives "a:null".
 */
fun joinWithColon(
  a: String,
  b: String?,
): String =
  StringBuilder(a.length.inc() + b.toString().length).append(a).append(":").append(b).toString()

/**
 * The capacity counts both colons, and nulls print as "null", so ("x", "y", null) gives
 * "x:y:null".
 */
fun joinThreeWithColon(
  a: String,
  b: String?,
  c: String?,
): String =
  StringBuilder(a.length.inc() + b.toString().length.inc() + c.toString().length).apply {
    append(a).append(":").append(b).append(":")
    append(c)
  }.toString()

// Folds the high half of the value into the low half.
fun hashLong(hash: Long): Int =
  (hash xor (hash ushr 32)).toInt()
