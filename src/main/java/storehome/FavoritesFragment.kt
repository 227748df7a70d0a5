package storehome

import androidx.fragment.app.Fragment

/**
 * The store home's favourites tab.
 */
class FavoritesFragment : Fragment() {

    /** The store home, which opens this tab for a favourites deep link. */
    interface FavoritesListener {
        fun showLoading()
        fun clearDeepLink()
        fun goFavorites()
    }
}
