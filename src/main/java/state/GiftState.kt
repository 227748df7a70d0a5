/*
 * Three singletons with no payload, so Failed carries no error detail.
 */
package state

/**
 * State of the prize campaigns check of the store home (CampaignViewModel.campaignsState).
 */
sealed class GiftState {
    object Loading : GiftState()
    object Idle : GiftState()
    object Failed : GiftState()
}
