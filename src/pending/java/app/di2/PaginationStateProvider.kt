package app.di2

import orders.PaginationState

object PaginationStateProvider : Function2<lu.a_2, iu.a_2, PaginationState> {
    /**
     * Pagination starts at 0 for each new instance built by this provider.
     */
    override fun invoke(scope: lu.a_2, params: iu.a_2): PaginationState = PaginationState(0)
}
