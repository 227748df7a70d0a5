package app.campaigns.ui

import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import androidx.navigation.fragment.findNavController
import io.reactivex.functions.Consumer as Consumer2

class DeepLinkNavigationConsumer<T>(private val fragment: CampaignDetailFragment) : Consumer2<T> {
    override fun accept(t: T) {
        // When this is the only destination on the back stack, navigating up rebuilds the task from the parent graph
        fragment.findNavController().navigateUp()
    }
}
