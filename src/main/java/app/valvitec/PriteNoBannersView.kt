/*
 * Banners screen: the kind-0 handler calls loadBanners, and BannersObserver toggles the loading
 * indicator.
 */
package app.valvitec

interface PriteNoBannersView {

    fun showLoading()
    fun loadBanners(departmentId: Long, priteNoId: Long)
    fun hideLoading()

}
