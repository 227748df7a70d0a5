/*
 * Reacts to each SearchState emitted to the search screen and updates the activity's views and
 * results adapter to match. A Success state appends a page of products, toggles pagination by
 * comparing the current page with the total page count, and refreshes the results count. An
 * autocomplete state builds a capped suggestion list and decides whether suggestions or results
 * are visible. The activity's selectionFlag, set to 1 by SuggestionSelectedAction, is read and
 * cleared here. Idle is delegated to the activity.
 */
package search.ui

import androidx.lifecycle.Observer
import app.events.ProductEvents
import app.state.SearchState
import views.hide
import views.show
import com.velrevo.presentation.models.ProductSearch
import com.velrevo.presentation.models.ProductSearchAutoComplete
import com.velrevo.ui.SearchActivity

class SearchResultsObserver(private val activity: SearchActivity) : Observer<SearchState> {
    override fun onChanged(state: SearchState?) {
        when (state) {
            is SearchState.Success -> {
                val (metadata, products) = state.response
                with(activity) {
                    // This is the item count before appending, so the list can later scroll to the
                    // first row of the new page. For example, with 20 rows shown, a second page of
                    // 20 fills positions 20 to 39 and the list scrolls to 20.
                    var initialPosition = searchProductsAdapter.itemCount
                    // This guard makes the product-list callback below append the page at most
                    // once for this state, even if the callback is invoked again.
                    var currentHomeGrid = false
                    with(binding) {
                        modalSortBy.lnlGreaterSavings.hide()
                        viewServiceErrorLayout.root.hide()
                        if (products.isNotEmpty()) {
                            clProductsNotFound.hide()
                            if (isHelpCenterSearch()) {
                                // Help-center results pass through processSearchResults, and cart
                                // quantities are copied onto matching processed products before
                                // they reach the adapter. If processing leaves nothing, the
                                // no-results view appears even though the response had products.
                                val updatedProducts = processSearchResults(products)
                                updatedProducts.map { newProduct ->
                                    cartProducts.firstOrNull { it.id == newProduct.id }?.let {
                                        newProduct.quantityInCart = it.cartQuantity
                                    }
                                }
                                if (updatedProducts.isNotEmpty()) {
                                    searchProductsAdapter.appendProducts(updatedProducts)
                                    // Pagination stops at the last page: on page 3 with totalPages
                                    // 3, loading more is disabled; on page 2 it stays enabled.
                                    if (currentPage >= metadata.totalPages) {
                                        paginationScroll.disable()
                                    } else {
                                        paginationScroll.enable()
                                    }
                                    rcvProductsFound.show()
                                    rcvItemsSearch.hide()
                                } else {
                                    showNoResults()
                                }
                            } else {
                                // The results are shown once the product list is available
                                ProductEvents.requestProductList {
                                    if (!currentHomeGrid) {
                                        currentHomeGrid = true
                                        searchProductsAdapter.appendProducts(products)
                                        if (currentPage >= metadata.totalPages) {
                                            paginationScroll.disable()
                                        } else {
                                            paginationScroll.enable()
                                        }
                                        rcvProductsFound.show()
                                        rcvItemsSearch.hide()
                                        rcvProductsFound.scrollToPosition(initialPosition)
                                    }
                                }
                            }
                            val totalResults = metadata.total
                            // Rows whose status is false count as hidden. That count and the
                            // server total go to the results count, taken from whatever the
                            // adapter holds at this moment.
                            val hiddenItems = searchProductsAdapter.products.filter { !it.status }
                            updateResultsCount(totalResults, hiddenItems.size, 1)
                        } else {
                            showNoResults()
                        }
                        pbSearchProducts.hide()
                        lyLoading.cnlLoading.hide()
                    }
                }
            }
            is SearchState.SuccessAutoComplete -> {
                // Only the product list of the autocomplete response is used; its metadata is
                // ignored.
                val (_, suggestions) = state.response
                with(activity) {
                    val searchList = mutableListOf<ProductSearchAutoComplete>()
                    val currentText = binding.edtSearchField.text.toString()
                    if (suggestions.isNotEmpty()) {
                        val normalProducts = mutableListOf<ProductSearch>()
                        if (isHelpCenterSearch()) {
                            normalProducts.addAll(processSearchResults(suggestions))
                        } else {
                            normalProducts.addAll(suggestions)
                        }
                        // At most 19 suggestions are offered
                        searchList.addAll(normalProducts.take(19).map {
                            ProductSearchAutoComplete(it.name, it.unit, it.quantity)
                        })
                        // A fresh adapter is installed for every autocomplete response, and
                        // picking an entry runs SuggestionSelectedAction with this response's
                        // products and suggestions.
                        binding.rcvItemsSearch.adapter = SearchSuggestionAdapter(
                            searchList,
                            currentText,
                            SuggestionSelectedAction(binding, activity, suggestions, searchList)
                        )
                        // The tracked count is the number of products before the 19-item cap.
                        trackSearch("searching", currentText, normalProducts.size)
                    }
                    with(binding) {
                        // When the field already holds exactly the first suggestion's name, as
                        // after picking that suggestion, the results stay visible instead of the
                        // suggestions.
                        if (searchList.isNotEmpty() && currentText == searchList.first().name) {
                            rcvItemsSearch.hide()
                            rcvProductsFound.show()
                        } else {
                            // Suggestions open only when nothing was just selected (flag 0), at
                            // least one exists and the field is not empty. Clearing the flag
                            // afterwards lets the next response show suggestions again.
                            if (selectionFlag == 0 && searchList.isNotEmpty() && currentText.isNotEmpty()) {
                                clProductsNotFound.hide()
                                rcvProductsFound.hide()
                                txvSortBy.hide()
                                rcvItemsSearch.show()
                            } else {
                                rcvItemsSearch.hide()
                                rcvProductsFound.show()
                            }
                            selectionFlag = 0
                        }
                    }
                }
            }
            is SearchState.Loading -> {
                with(activity.binding) {
                    lyLoading.cnlLoading.hide()
                    viewServiceErrorLayout.root.show()
                }
            }
            is SearchState.Idle -> {
                activity.showIdle()
            }
            else -> {
            }
        }
    }
}
