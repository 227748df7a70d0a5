package com.velrevo.presentation.views.activities.helpcenter

import androidx.appcompat.app.AppCompatActivity

class ReversalPaymentActivity : AppCompatActivity()
