package com.velrevo.presentation.views.activities.helpcenter

import androidx.appcompat.app.AppCompatActivity

/**
 * The refund request of an order, that the help center's option "15" opens. Its form (the
 * ReversalPaymentBinding views, document types, refund value, attachments and their upload) waits
 * with its listeners in src/pending/java/app/helpcenter/listeners.
 */
class ReversalPaymentActivity : AppCompatActivity()
