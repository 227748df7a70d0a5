/*
 * Lists saved credit cards and asks for confirmation before deleting one. The adapter gets this
 * activity as its OnCardActionListener, so a row's delete action calls onCardDelete, which fills
 * the shared dialog with the card's lastFour and a DeleteCreditCardAction wrapped in
 * DismissThenCallback. SearchViewModel state goes to MyCardsStateObserver, and every resume
 * reloads cards and restores delete mode from the edit label.
 */
package com.velrevo.presentation.views.activities.myAccount

import adapters.CreditCardAdapter
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AddCreditCardClickListener
import app.account.DeleteCreditCardAction
import app.account.MyCardsCloseListener
import app.account.MyCardsEditClickListener
import app.account.MyCardsStateObserver
import app.analytics.events.CreditCardRemovedBuilder
import app.analytics.events.CreditCardTracker
import app.ui.dialog.AcceptDialog
import app.ui.dialog.DeleteCreditCardDialog
import app.ui.dialog.DismissThenCallback
import com.velrevo.R
import com.velrevo.domain.models.creditCard.CreditCardData
import com.velrevo.presentation.views.customViews.CustomAccountItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.account.viewmodels.SearchViewModel

class MyCardsActivity : AppCompatActivity(), CreditCardAdapter.OnCardActionListener {

    val viewModel: SearchViewModel by viewModel()
    private val cardStore: CreditCardTracker by inject()
    val cardsAdapter: CreditCardAdapter by lazy { CreditCardAdapter(this) }
    /**
     * One dialog instance serves every card; each call overwrites its description and action
     * before showing it.
     */
    private val confirmDialog: DeleteCreditCardDialog by lazy { DeleteCreditCardDialog() }
    val cardsDialog = lazy { AcceptDialog() }

    override fun onCardDelete(card: CreditCardData) {
        // Guard so a second tap does not show the same dialog instance while it is already
        // added.
        if (!confirmDialog.isAdded){
            confirmDialog.apply {
                // The card's lastFour is the format argument, so for a card whose lastFour is 4242
                // the message contains 4242.
                description = this@MyCardsActivity.getString(R.string.my_credit_cards_message_delete_credit_card, card.lastFour)
                primaryAction = DismissThenCallback(this, DeleteCreditCardAction(this@MyCardsActivity, card))
                show(supportFragmentManager, DeleteCreditCardDialog::class.simpleName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_cards)
        findViewById<AppCompatTextView>(R.id.txvEdit)!!.setOnClickListener(MyCardsEditClickListener(this))
        findViewById<CustomAccountItem>(R.id.ctlAddNewCard)!!.setOnClickListener(AddCreditCardClickListener(this))
        viewModel.state.observe(this, MyCardsStateObserver(this))
        findViewById<RecyclerView>(R.id.rcvListMyCards)!!.apply {
            layoutManager = LinearLayoutManager(this@MyCardsActivity, RecyclerView.VERTICAL, false)
            adapter = cardsAdapter
        }
        findViewById<Toolbar>(R.id.tbMyCards)!!.setNavigationOnClickListener(MyCardsCloseListener(this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadCards()
        // Edit mode has no separate flag: it is on only when txvEdit shows the R.string.btn_cancel
        // text, so that text gives deleteMode true and any other text gives false.
        cardsAdapter.deleteMode = findViewById<AppCompatTextView>(R.id.txvEdit)!!.text == getString(R.string.btn_cancel)
        // Rebinds all rows so they pick up the restored delete mode.
        cardsAdapter.notifyDataSetChanged()
    }

    /**
     * Only records analytics, passing 1 for edit mode on and 0 for off; it changes no adapter or
     * view state.
     */
    fun updateEditMode(editMode: Boolean) {
        cardStore.logEvent(
            EventBatch(EventFactory.create(with(EventRegistry()) {
                CreditCardRemovedBuilder(cardStore, if (editMode) 1 else 0).invoke(this)
                platformEvents
            })))
    }
}
