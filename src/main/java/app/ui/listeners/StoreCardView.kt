/*
 * Store card view that inflates the home store card layout into itself and exposes title,
 * description, logo and a state label. resetState, setIsClosedNow and setIsUnavailable each set
 * the enabled flag, the main card alpha and the state label together, so calling one fully
 * replaces the previous state. All child views are reached through findCachedView, which fills a
 * lazy id-to-view map on first lookup. The constructor applies fixed margins, corner radius, white
 * text and then the normal state.
 */
package app.ui.listeners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.velrevo.R
import images.loadImage
import compat.ContextColors
import extensions.dpToPx
import ui.delegates.TextViewProperty

class StoreCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, null, defStyleAttr) {

    /**
     * Normal state draws the main card fully opaque; closed and unavailable both dim it to half
     * opacity.
     */
    private val normalAlpha: Float = 1f
    private val closedAlpha: Float = 0.5f
    private val unavailableAlpha: Float = 0.5f
    /**
     * Side margin of 8 dp, converted to pixels once when the view is built.
     */
    private val horizontalMargin = dpToPx(8)

    /**
     * Title and description text go through TextViewProperty delegates whose providers receive
     * this view.
     */
    private val titleDelegate = TextViewProperty(StoreCardTitleProvider(this))
    private val descriptionDelegate = TextViewProperty(StoreCardSubtitleProvider(this))

    var title: CharSequence by titleDelegate
    var description: CharSequence by descriptionDelegate

    /**
     * Created on the first findCachedView call and kept for the life of the view.
     */
    private var viewCache: HashMap<Int, View>? = null

    init {
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout
        // and findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.item_home_store_card, this, true)
        // Sets full width, wrapped height and the 8 dp side margins on the card itself.
        this@StoreCardView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(horizontalMargin, 0, horizontalMargin, 0)
        }

        (findCachedView(R.id.mcvStoreCardMainContent) as MaterialCardView).apply {
            radius = dpToPx(8f)
        }

        isClickable = true
        isFocusable = true

        (findCachedView(R.id.txvStoreCardSubtitle) as AppCompatTextView).apply {
            setTextColor(ContextColors.getColor(context, R.color.white))
        }
        (findCachedView(R.id.txvStoreCardTitle) as AppCompatTextView).apply {
            setTextColor(ContextColors.getColor(context, R.color.white))
        }
        // Starts in the normal state: enabled, opaque and with the state label hidden.
        resetState()

    }

    /**
     * Clears the label text and hides it so a reused card shows no leftover closed or unavailable
     * label.
     */
    fun resetState() {
        isEnabled = true
        val mcvStoreCardMainContent = findCachedView(R.id.mcvStoreCardMainContent) as MaterialCardView
        mcvStoreCardMainContent.alpha = normalAlpha
        (findCachedView(R.id.txvStoreCardState) as AppCompatTextView).apply {
            text = ""
            visibility = GONE
        }
    }

    /**
     * Closed cards stay enabled, so they still react to clicks, but are dimmed and show the label.
     */
    fun setIsClosedNow(labelText: String) {
        isEnabled = true
        val mcvStoreCardMainContent = findCachedView(R.id.mcvStoreCardMainContent) as MaterialCardView
        mcvStoreCardMainContent.alpha = closedAlpha
        (findCachedView(R.id.txvStoreCardState) as AppCompatTextView).apply {
            text = labelText
            visibility = VISIBLE
        }
    }

    /**
     * Unavailable cards are disabled as well as dimmed, unlike the closed state.
     */
    fun setIsUnavailable(labelText: String) {
        isEnabled = false
        val mcvStoreCardMainContent = findCachedView(R.id.mcvStoreCardMainContent) as MaterialCardView
        mcvStoreCardMainContent.alpha = unavailableAlpha
        (findCachedView(R.id.txvStoreCardState) as AppCompatTextView).apply {
            text = labelText
            visibility = VISIBLE
        }
    }

    fun setLogoImage(path: String) {
        (findCachedView(R.id.imvStoreCardLogo) as AppCompatImageView).apply {
            // No placeholder or error image is passed.
            loadImage(imageUrl = path, placeholder = null, error = null)
        }
    }

    /**
     * Looks up a child by id once and caches it; for example, the constructor's first lookup of
     * the main card searches the hierarchy, and every later call returns the stored view.
     */
    fun findCachedView(viewId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![viewId]
        if (cachedView == null) {
            // Throws NullPointerException when no child has this id, so callers must pass ids from
            // the inflated layout.
            cachedView = findViewById<View>(viewId)!!
            viewCache!![viewId] = cachedView
        }
        return cachedView
    }
}
