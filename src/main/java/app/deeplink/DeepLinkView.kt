/*
 * View contract the presenter drives: supply the deep link, open one target screen per option,
 * finish.
 */
package app.deeplink

import com.velrevo.presentation.models.DeepLink

internal interface DeepLinkView {

    fun openPersonalInfo()

    fun openEditAddress()

    fun openDeleteAccount()

    fun openEditPaymentMethod()

    fun openAdsPreferences()

    fun getDeepLink(): DeepLink

    fun clearDeepLink()

    fun finish()
}
