/*
 * Adds a credit card. Every edit in the form re-runs isFormValid to enable or disable save. With a
 * document type chosen, save first checks the document on the server, and
 * DocumentNumberStateObserver calls onDocumentNumberValidated; without one it goes straight there.
 * That method sends the card through AddCreditCardViewModel, and AddCreditCardStateObserver
 * reports back to onAddCreditCardResult. documentType decides both whether the document number is
 * required and whether the server check runs.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import app.account.AddCreditCardCloseListener
import app.account.AddCreditCardDocumentTypeListener
import app.account.AddCreditCardStateObserver
import app.account.DocumentNumberStateObserver
import app.account.DocumentTypesObserver
import app.binding.AddCreditCardBinding
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import app.presentation2.AddCreditCardViewModel
import app.presentation2.DniTypeViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.domain.models.creditCard.AddCreditCardData
import com.velrevo.presentation.models.config.DocumentType
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Add-card screen opened from the user's cards (written from the add-card, document type and
 * document number observers of app/account): the holder's document is checked on the server, then
 * the card is added there and the screen closes.
 */
class AddCreditCardActivity : AppCompatActivity() {

    /**
     * Set in onCreate before the getters below can be read.
     */
    lateinit var binding: AddCreditCardBinding
    private val viewModel: AddCreditCardViewModel by viewModel()
    private val dniTypeViewModel: DniTypeViewModel by viewModel()
    private val disposables = CompositeDisposable()

    val documentTypeDialog = SingleChoiceDialogFragment<DocumentType>()
    /**
     * Null until a type is chosen; with null, no document is required or checked.
     */
    var documentType: DocumentType? = null

    val cardNumber: String
        get() = binding.edtCardNumber.text.toString().filter { !it.isWhitespace() }
    val securityCode: String
        get() = binding.edtSecurityCode.text.toString().trim()

    /** Month and year of the expiry as typed (MM/AA). */
    private val expiration: List<String>
        get() = binding.edtExpirationDate.text.toString().split("/").map { it.trim() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tbAddCreditCard.setNavigationOnClickListener(AddCreditCardCloseListener(this))
        disposables.add(binding.tvSelectionDocumentType.clicks().subscribe(AddCreditCardDocumentTypeListener(this), ErrorConsumer.instance))
        listOf(binding.edtCardNumber, binding.edtCardHolder, binding.edtExpirationDate, binding.edtSecurityCode, binding.edtDocumentNumber)
            .forEach { field -> field.doAfterTextChanged { binding.btnSaveCreditCard.isEnabled = isFormValid(cardNumber, securityCode) } }
        binding.btnSaveCreditCard.setOnClickListener {
            // Copied to a local so the null check smart-casts the mutable property.
            val type = documentType
            // The type's Long id is sent as an Int.
            if (type != null) dniTypeViewModel.validateDniType(type.id.toInt(), binding.edtDocumentNumber.text.toString().trim())
            else onDocumentNumberValidated(null, "")
        }
        // Observers are registered before the document types are loaded.
        viewModel.documentTypes.observe(this, DocumentTypesObserver(this))
        viewModel.addCreditCardState.observe(this, AddCreditCardStateObserver(this))
        dniTypeViewModel.validateDniTypeState.observe(this, DocumentNumberStateObserver(this))
        viewModel.loadDocumentTypes()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** A card number and code of the right length, a month/year expiry, the holder's name and, once a type is picked, the document. */
    fun isFormValid(cardNumber: String, securityCode: String): Boolean =
        cardNumber.length in 13..19 && cardNumber.all { it.isDigit() } &&
            securityCode.length in 3..4 && securityCode.all { it.isDigit() } &&
            expiration.size == 2 && expiration.all { it.isNotEmpty() && it.all(Char::isDigit) } &&
            binding.edtCardHolder.text.toString().isNotBlank() &&
            (documentType == null || binding.edtDocumentNumber.text.toString().isNotBlank())

    /** The holder's document passed: the card is added with it. */
    fun onDocumentNumberValidated(documentCode: String?, documentNumber: String) {
        // expiration[0] is the month and [1] the year. Both exist whenever save was enabled, since
        // isFormValid requires exactly two parts.
        viewModel.addCreditCard(
            AddCreditCardData(
                cardNumber, expiration[0], expiration[1], securityCode,
                holder = AddCreditCardData.Holder(binding.edtCardHolder.text.toString().trim(), documentCode, documentNumber.ifEmpty { null })
            )
        )
    }

    /** An added card goes back to the user's cards, which list it. */
    fun onAddCreditCardResult(added: Boolean) {
        // When the card was not added, the result is left as it was; this method never finishes
        // the screen.
        if (added) setResult(RESULT_OK)
    }
}
