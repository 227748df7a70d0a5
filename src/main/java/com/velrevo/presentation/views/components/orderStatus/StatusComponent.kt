/*
 * Draws a horizontal row of four order-progress steps for one order status string. updateStatus
 * stores its four arguments, empties the row and picks one branch by comparing the status with the
 * OrderStatusList entries. That branch walks every OrderStatusItemsComponent entry and builds one
 * StatusData per step, setting whether it is checked, dot-animated and marked fast. It passes the
 * first three steps to StatusItemAdder.addStatusItem together with this row and a boolean, and
 * adds the DELIVERED step directly through createItemView. Each call rebuilds the whole row from
 * its arguments, so the stored fields don't carry anything between calls.
 */
package com.velrevo.presentation.views.components.orderStatus

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.velrevo.presentation.models.orderStatus.OrderStatusItemsComponent
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import orderstatus.OrderStatusIconView
import orderstatus.OrderStatusProgressView
import orderstatus.StatusData
import orderstatus.StatusItemAdder

class StatusComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * These four fields hold the arguments of the latest updateStatus call; only currentStatus is
     * read back, by the branch comparisons.
     */
    private var dispatchedHighlight = false
    private var dispatchPending = false
    private var deliveryConfirmed = false
    private var currentStatus: String = ""

    init {
        // Children are placed side by side along one row, which the weighted connector layout
        // params rely on.
        this.orientation = HORIZONTAL
    }

    /**
     * Builds the icon for one step; the DELIVERED step is the only one this class adds through it.
     */
    fun createItemView(statusData: StatusData): OrderStatusIconView {
        val statusItem = OrderStatusIconView(context = context, statusData = statusData)
        // The icon has no weight in the row, so it keeps its own measured size and leaves any
        // spare width to weighted children.
        statusItem.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        return statusItem
    }

    /**
     * Builds a connector view between steps; showProgress is handed to OrderStatusProgressView
     * unchanged.
     */
    fun createConnector(showProgress: Boolean): OrderStatusProgressView {
        val connector = OrderStatusProgressView(
            context = context,
            showProgress = showProgress
        )
        // The base width is 100 px and the weight is 1f, so the LinearLayout also gives this
        // connector a share of any leftover width. For example, two weighted connectors split 60
        // px of spare space 30 px each.
        connector.layoutParams = LayoutParams(
            100,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        return connector
    }

    /** Empties the row, so the next status starts from a blank one. */
    fun reset() {
        // updateStatus already clears the row itself, so reset is only needed to blank the row
        // without rebuilding it.
        removeAllViews()
    }

    // Rebuilds the row of status steps for the given order status.
    fun updateStatus(
        currentStatus: String,
        dispatchedHighlight: Boolean,
        dispatchPending: Boolean,
        deliveryConfirmed: Boolean
    ) {
        // Stores the arguments first; the branch tests below read currentStatus back from the
        // field, which now equals the parameter.
        this.currentStatus = currentStatus
        this.dispatchedHighlight = dispatchedHighlight
        this.dispatchPending = dispatchPending
        this.deliveryConfirmed = deliveryConfirmed
        // The row is cleared before rebuilding so that repeated calls replace the steps instead of
        // adding a second set after the first.
        removeAllViews()

        // Branches are tried in order and compared with ==, which checks string contents. A status
        // that matches none of them leaves the row empty, because removeAllViews has already run.
        if (this.currentStatus == OrderStatusList.DELIVERED.status) {
            // values() returns the entries in declaration order, so the loop visits the steps in
            // the order the enum declares them. The when lists all four entries, so each one is
            // handled exactly once per pass.
            for (item in OrderStatusItemsComponent.values()) {
                when (item) {
                    OrderStatusItemsComponent.INITIATED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.INITIATED,
                                hasShowChecked = true
                            ),
                            true
                        )
                    }

                    OrderStatusItemsComponent.ENLISTED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.ENLISTED,
                                hasShowChecked = true
                            ),
                            true
                        )
                    }

                    // Inside the when, dispatchedHighlight is the parameter, which shadows the
                    // property; both hold the same value after the assignments above.
                    OrderStatusItemsComponent.DISPATCHED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.DISPATCHED,
                                hasShowChecked = true,
                                isFast = dispatchedHighlight
                            ),
                            true
                        )
                    }

                    // Fully delivered: all four steps are checked, and the first three are passed
                    // with true.
                    OrderStatusItemsComponent.DELIVERED -> {
                        addView(
                            createItemView(
                                StatusData(
                                    item = OrderStatusItemsComponent.DELIVERED,
                                    hasShowChecked = true
                                )
                            )
                        )
                    }
                }
            }
        } else if (this.currentStatus == OrderStatusList.DISPATCHED.status) {
            // Dispatched and not pending: the first two steps are checked and passed with true,
            // while DISPATCHED is checked but passed with false.
            if (!this.dispatchPending) {
                for (item in OrderStatusItemsComponent.values()) {
                    when (item) {
                        OrderStatusItemsComponent.INITIATED -> {
                            StatusItemAdder.addStatusItem(
                                this,
                                StatusData(
                                    item = OrderStatusItemsComponent.INITIATED,
                                    hasShowChecked = true
                                ),
                                true
                            )
                        }

                        OrderStatusItemsComponent.ENLISTED -> {
                            StatusItemAdder.addStatusItem(
                                this,
                                StatusData(
                                    item = OrderStatusItemsComponent.ENLISTED,
                                    hasShowChecked = true
                                ),
                                true
                            )
                        }

                        OrderStatusItemsComponent.DISPATCHED -> {
                            StatusItemAdder.addStatusItem(
                                this,
                                StatusData(
                                    item = OrderStatusItemsComponent.DISPATCHED,
                                    hasShowChecked = true,
                                    isFast = dispatchedHighlight
                                ),
                                false
                            )
                        }

                        // This StatusData sets only item, so the delivered step is not checked and
                        // not animated.
                        OrderStatusItemsComponent.DELIVERED -> {
                            addView(
                                createItemView(
                                    statusData = StatusData(
                                        item = OrderStatusItemsComponent.DELIVERED
                                    )
                                )
                            )
                        }
                    }
                }
            } else {
                // Dispatched and pending: deliveryConfirmed decides whether the animation sits on
                // DELIVERED (confirmed) or on DISPATCHED (not confirmed).
                if (this.deliveryConfirmed) {
                    for (item in OrderStatusItemsComponent.values()) {
                        when (item) {
                            OrderStatusItemsComponent.INITIATED -> {
                                StatusItemAdder.addStatusItem(
                                    this, StatusData(
                                        item = OrderStatusItemsComponent.INITIATED,
                                        hasShowChecked = true
                                    ),
                                    true
                                )
                            }

                            OrderStatusItemsComponent.ENLISTED -> {
                                StatusItemAdder.addStatusItem(
                                    this,
                                    StatusData(
                                        item = OrderStatusItemsComponent.ENLISTED,
                                        hasShowChecked = true
                                    ),
                                    true
                                )
                            }

                            OrderStatusItemsComponent.DISPATCHED -> {
                                StatusItemAdder.addStatusItem(
                                    this, StatusData(
                                        item = OrderStatusItemsComponent.DISPATCHED,
                                        hasShowChecked = true,
                                        isFast = dispatchedHighlight
                                    ),
                                    true
                                )
                            }

                            // Confirmed case: DELIVERED is both checked and dot-animated, and all
                            // three earlier steps are passed with true.
                            OrderStatusItemsComponent.DELIVERED -> {
                                addView(
                                    createItemView(
                                        StatusData(
                                            item = OrderStatusItemsComponent.DELIVERED,
                                            hasDotAnimation = true,
                                            hasShowChecked = true
                                        )
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Not confirmed: DISPATCHED carries the dot animation and is passed with
                    // false, and DELIVERED stays unchecked.
                    for (item in OrderStatusItemsComponent.values()) {
                        when (item) {
                            OrderStatusItemsComponent.INITIATED -> {
                                StatusItemAdder.addStatusItem(
                                    this,
                                    StatusData(
                                        item = OrderStatusItemsComponent.INITIATED,
                                        hasShowChecked = true
                                    ),
                                    true
                                )
                            }

                            OrderStatusItemsComponent.ENLISTED -> {
                                StatusItemAdder.addStatusItem(
                                    this, StatusData(
                                        item = OrderStatusItemsComponent.ENLISTED,
                                        hasShowChecked = true
                                    ),
                                    true
                                )
                            }

                            OrderStatusItemsComponent.DISPATCHED -> {
                                StatusItemAdder.addStatusItem(
                                    this, StatusData(
                                        item = OrderStatusItemsComponent.DISPATCHED,
                                        hasDotAnimation = true,
                                        hasShowChecked = true,
                                        isFast = dispatchedHighlight
                                    ),
                                    false
                                )
                            }

                            OrderStatusItemsComponent.DELIVERED -> {
                                addView(
                                    createItemView(
                                        StatusData(
                                            item = OrderStatusItemsComponent.DELIVERED
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else if (this.currentStatus == OrderStatusList.PROGRESS.status) {
            // PROGRESS: INITIATED is checked and passed with true, and ENLISTED is the animated
            // step. DISPATCHED and DELIVERED are not checked.
            for (item in OrderStatusItemsComponent.values()) {
                when (item) {
                    OrderStatusItemsComponent.INITIATED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.INITIATED,
                                hasShowChecked = true
                            ),
                            true
                        )
                    }

                    // The animated step is passed with false, as every animated step handed to
                    // StatusItemAdder in this method is.
                    OrderStatusItemsComponent.ENLISTED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.ENLISTED,
                                hasDotAnimation = true,
                                hasShowChecked = true
                            ),
                            false
                        )
                    }

                    // hasShowChecked is left out here, so DISPATCHED is not checked; only isFast
                    // is forwarded.
                    OrderStatusItemsComponent.DISPATCHED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.DISPATCHED,
                                isFast = dispatchedHighlight
                            ),
                            false
                        )
                    }

                    OrderStatusItemsComponent.DELIVERED -> {
                        addView(
                            createItemView(
                                StatusData(
                                    item = OrderStatusItemsComponent.DELIVERED
                                )
                            )
                        )
                    }
                }
            }
        } else if (this.currentStatus == OrderStatusList.ENLISTED.status) {
            // ENLISTED: INITIATED and ENLISTED are checked and both passed with true, with no
            // animated step in the row.
            for (item in OrderStatusItemsComponent.values()) {
                when (item) {
                    OrderStatusItemsComponent.INITIATED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.INITIATED,
                                hasShowChecked = true
                            ),
                            true
                        )
                    }

                    OrderStatusItemsComponent.ENLISTED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.ENLISTED,
                                hasShowChecked = true
                            ),
                            true
                        )
                    }

                    OrderStatusItemsComponent.DISPATCHED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.DISPATCHED,
                                isFast = dispatchedHighlight
                            ),
                            false
                        )
                    }

                    OrderStatusItemsComponent.DELIVERED -> {
                        addView(
                            createItemView(
                                StatusData(
                                    item = OrderStatusItemsComponent.DELIVERED
                                )
                            )
                        )
                    }
                }
            }
        } else if (this.currentStatus == OrderStatusList.ROUTED.status) {
            // ROUTED: only INITIATED is checked. ENLISTED and DISPATCHED are passed with false and
            // have no animation.
            for (item in OrderStatusItemsComponent.values()) {
                when (item) {
                    OrderStatusItemsComponent.INITIATED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.INITIATED,
                                hasShowChecked = true
                            ),
                            true
                        )
                    }

                    OrderStatusItemsComponent.ENLISTED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.ENLISTED
                            ),
                            false
                        )
                    }

                    OrderStatusItemsComponent.DISPATCHED -> {
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.DISPATCHED,
                                isFast = dispatchedHighlight
                            ),
                            false
                        )
                    }

                    OrderStatusItemsComponent.DELIVERED -> {
                        addView(
                            createItemView(
                                StatusData(
                                    item = OrderStatusItemsComponent.DELIVERED
                                )
                            )
                        )
                    }
                }
            }
        } else if (this.currentStatus == OrderStatusList.INITIATED.status || this.currentStatus == OrderStatusList.VALIDATION.status) {
            // INITIATED and VALIDATION share one layout, in which only the first step is marked:
            // it is animated, checked and passed with false.
            for (item in OrderStatusItemsComponent.values()) {
                when (item) {
                    OrderStatusItemsComponent.INITIATED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.INITIATED,
                                hasDotAnimation = true,
                                hasShowChecked = true
                            ),
                            false
                        )
                    }

                    OrderStatusItemsComponent.ENLISTED -> {
                        StatusItemAdder.addStatusItem(
                            this, StatusData(
                                item = OrderStatusItemsComponent.ENLISTED
                            ),
                            false
                        )

                    }

                    OrderStatusItemsComponent.DISPATCHED -> {
                        // this.dispatchedHighlight and the shadowing parameter hold the same value
                        // here, so the two spellings used in this method give the same result.
                        StatusItemAdder.addStatusItem(
                            this,
                            StatusData(
                                item = OrderStatusItemsComponent.DISPATCHED,
                                isFast = this.dispatchedHighlight
                            ),
                            false
                        )

                    }

                    OrderStatusItemsComponent.DELIVERED -> {
                        addView(
                            createItemView(
                                statusData = StatusData(
                                    item = OrderStatusItemsComponent.DELIVERED
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
