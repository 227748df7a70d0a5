/*
 * Collects a refund request for an order and sends it to support as a ticket. onCreate fills the
 * three choice selectors and wires each field and button to a dialog or a listener. Images from
 * the gallery or the camera pass through imagePath: the launchers' callbacks can add them with
 * refreshImageState and list them with updatePictureState. The throttled send button feeds a
 * submit consumer, which can use checkFieldFilled, valid and getMaxRefundValue.
 * submitWithoutAttachments builds the ticket from the visible, non-blank fields and the tokens of
 * the uploaded images, and its outcome comes back on responseSupportLiveData. checkFieldFilled
 * only ever sets valid to false, so valid stays false until something sets it back to true.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.binding.ReversalPaymentBinding
import app.cancel.order.HelpCenterViewModel
import app.cancel.order.SupportViewModel
import app.dialogs.SelectImageOptionsDialog
import app.dialogs4.SingleChoiceDialogFragment
import app.helpcenter.listeners.DocumentListsLambda
import app.helpcenter.listeners.PaymentAccountTypeUpdater
import app.helpcenter.listeners.RefundReasonSetter
import app.helpcenter.listeners.RefundTypeSelectedHandler
import app.helpcenter.listeners.RefundValueTextWatcher
import app.helpcenter.listeners.ReversalPaymentCloseListener
import app.helpcenter.listeners.ReversalPaymentDialogConsumer
import app.helpcenter.listeners.ReversalPaymentDocumentDialogConsumer
import app.helpcenter.listeners.ReversalPaymentImagePickerCallback
import app.helpcenter.listeners.ReversalPaymentInfoConsumer
import app.helpcenter.listeners.ReversalPaymentPictureCallback
import app.helpcenter.listeners.ReversalPaymentRefundStateObserver
import app.helpcenter.listeners.ReversalPaymentSubmitConsumer
import app.json.ErrorConsumer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.ImageSupportModel
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.models.config.DocumentType
import documents.DocumentTypeViewModel
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.support.CreateRequest

/**
 * The refund request of an order, that the help center's option "15" opens: the account holder,
 * document, refund type and value (at most the order's total), reason, account type and the case,
 * with images attached from the gallery or the camera. It goes to support as a ticket (the images
 * uploaded first); the caller receives RESULT_OK with the email once the ticket is created.
 */
class ReversalPaymentActivity : AppCompatActivity(), SelectImageOptionsDialog.SelectImageOptionsListener {

    /**
     * Set in onCreate before anything else reads it, and public so the listener classes can reach
     * the views; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReversalPaymentBinding

    /**
     * Without `by`, viewModel() returns a Lazy, so the model is only created on the first
     * `.value`, as in submitWithoutAttachments.
     */
    val helpCenterViewModel = viewModel<HelpCenterViewModel>()
    private val supportViewModel: SupportViewModel by viewModel()
    private val documentTypeViewModel: DocumentTypeViewModel by viewModel()

    /**
     * Handed to the document field's click consumer, which shows it.
     */
    val documentTypeDialog = SingleChoiceDialogFragment<DocumentType>()
    val refundTypeSelector = SingleChoiceDialogFragment<Default>()
    val refundReasonSelector = SingleChoiceDialogFragment<Default>()
    val accountTypeSelector = SingleChoiceDialogFragment<Default>()
    /**
     * Lazy because getString needs the activity's resources; it is first read in onCreate. The ids
     * are 0 and 1.
     */
    val accountTypes: MutableList<Default> by lazy {
        mutableListOf(Default(0L, getString(R.string.reversalpayment_account_type_one)), Default(1L, getString(R.string.reversalpayment_account_type_two)))
    }

    /**
     * Each entry's id is the list size at the time it was added, so ids run 0, 1, 2 in the order
     * the images came.
     */
    val attachments = mutableListOf<ImageSupportModel>()

    /** Path of the image the gallery or the camera gave last. */
    var imagePath: String = ""

    /** Whether every field passed the last check. */
    var valid = true

    /** Set while the refund value is rewritten in its format, so the rewrite is not formatted again. */
    val ignoreTextChange = AtomicBoolean(false)

    /**
     * Holds every click subscription made in onCreate, so onDestroy can stop them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * registerForActivityResult must run before the activity is started, which is why both
     * launchers are field initializers.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ReversalPaymentImagePickerCallback(this))
    /**
     * TakePicture writes the photo into the Uri it is launched with and reports only whether it
     * succeeded.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), ReversalPaymentPictureCallback(this))

    /**
     * Exposes the private supportViewModel to the helper classes.
     */
    fun uploadViewModel() = supportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReversalPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a "title" extra, the layout's own title stays.
        intent.getStringExtra("title")?.let { binding.txvReversalPaymentTitle.text = it }
        // If getUser throws, for example when there is no user, the email field starts empty
        // instead of crashing the screen.
        binding.tieReversalPaymentEmail.setText(runCatching { supportViewModel.getUser().email }.getOrDefault(""))
        binding.imbCloseReversalPayment.setOnClickListener(ReversalPaymentCloseListener(this))
        binding.tieReversalPaymentRefundValue.addTextChangedListener(RefundValueTextWatcher(binding, this))

        refundTypeSelector.setTitle(getString(R.string.reversalpayment_hint_refund_type))
        // Refund types get ids 0 and 1.
        refundTypeSelector.setItems(listOf(Default(0L, getString(R.string.reversalpayment_refund_type_one)), Default(1L, getString(R.string.reversalpayment_refund_type_two))))
        refundTypeSelector.setOnSelected(RefundTypeSelectedHandler(binding, this))
        refundReasonSelector.setTitle(getString(R.string.reversalpayment_hint_refund_reason))
        // Reasons get ids from their index, 0 to 2, in list order.
        refundReasonSelector.setItems(listOf(R.string.reversalpayment_refund_reason_one, R.string.reversalpayment_refund_reason_two,
            R.string.reversalpayment_refund_reason_three).mapIndexed { i, title -> Default(i.toLong(), getString(title)) })
        refundReasonSelector.setOnSelected(RefundReasonSetter(binding))
        accountTypeSelector.setTitle(getString(R.string.reversalpayment_hint_account_type))
        accountTypeSelector.setItems(accountTypes)
        accountTypeSelector.setOnSelected(PaymentAccountTypeUpdater(binding))

        // Every subscription is added to disposables, and ErrorConsumer takes stream errors that
        // would otherwise throw. On the send button, throttleFirst passes one tap and drops any
        // others for the next 500 ms, so a double tap sends a single request. Each selector shows
        // under its own tag.
        listOf(
            binding.btnAttachReversalPayment.clicks().subscribe(ReversalPaymentDialogConsumer(this), ErrorConsumer),
            binding.tieReversalPaymentIdentityDocument.clicks().subscribe(ReversalPaymentDocumentDialogConsumer(this, documentTypeDialog), ErrorConsumer),
            binding.tieReversalPaymentRefundType.clicks().subscribe({ refundTypeSelector.showOnce(supportFragmentManager, "ReversePaymentRefundType") }, ErrorConsumer),
            binding.tieReversalPaymentRefundReason.clicks().subscribe({ refundReasonSelector.showOnce(supportFragmentManager, "ReversePaymentRefundReason") }, ErrorConsumer),
            binding.tieReversalPaymentAccountType.clicks().subscribe({ accountTypeSelector.showOnce(supportFragmentManager, "ReversePaymentAccountType") }, ErrorConsumer),
            binding.imvIconInfo.clicks().subscribe(ReversalPaymentInfoConsumer(binding, this), ErrorConsumer),
            binding.btnSendReversalPayment.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(ReversalPaymentSubmitConsumer(this), ErrorConsumer)
        ).forEach { disposables.add(it) }

        // Bound to this activity's lifecycle, so ticket results stop arriving once it is
        // destroyed.
        supportViewModel.responseSupportLiveData.observe(this, ReversalPaymentRefundStateObserver(this))
        documentTypeViewModel.loadDocumentTypes(DocumentListsLambda(this))
    }

    override fun onDestroy() {
        // clear disposes the subscriptions and runs before super so no click reaches a dying
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    override fun onGallerySelected() {
        galleryLauncher.launch("image/*")
    }

    override fun onCameraSelected() {
        // externalCacheDir is null when external storage is unavailable, hence the cacheDir
        // fallback. The millisecond stamp gives each shot a new file. getUriForFile throws if the
        // file's directory is not among the paths that the "$packageName.fileprovider" provider
        // shares.
        val photo = File(externalCacheDir ?: cacheDir, "refund_${System.currentTimeMillis()}.jpg")
        // Set before launching so the picture callback can find the file the camera writes.
        imagePath = photo.absolutePath
        cameraLauncher.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", photo))
    }

    /** Adds the image at [imagePath] once; a missing or empty file (a cancelled camera) adds nothing. */
    fun refreshImageState() {
        val file = File(imagePath)
        // File.length is 0 for a missing file, so a cancelled shot adds nothing. The same path is
        // never added twice, even if this is called again.
        if (imagePath.isNotEmpty() && file.length() > 0 && attachments.none { it.path == imagePath }) {
            // With two images already attached, the new one gets id 2.
            attachments.add(ImageSupportModel(attachments.size, imagePath, file.name))
        }
    }

    /** Lists the attached images and forgets the last path. */
    fun updatePictureState() {
        // One name per line; with no attachments the text is emptied.
        binding.txvAttachmentsReversalPayment.text = attachments.joinToString("\n") { it.name }
        // Cleared so a later refreshImageState adds nothing until a new image sets the path again.
        imagePath = ""
    }

    fun trackEvent(name: String) {
        // Logged without parameters.
        FirebaseAnalytics.getInstance(this).logEvent(name, null)
    }

    fun setFormEnabled(enabled: Boolean) {
        binding.btnSendReversalPayment.isEnabled = enabled
    }

    /** A shown field must hold text; an empty one is marked and makes the form not valid. */
    fun checkFieldFilled(field: TextInputEditText): Boolean {
        // A hidden field counts as filled. Text that is only whitespace counts as empty.
        if (!shown(field) || field.text?.isNotBlank() == true) return true
        // The error is set here but never cleared here.
        field.error = getString(R.string.error_field_required)
        valid = false
        return false
    }

    /**
     * Walks from the view through each parent that is a View; the field counts as shown only if
     * every one is VISIBLE, so a field inside a GONE layout counts as hidden.
     */
    private fun shown(view: View) = generateSequence(view) { it.parent as? View }.all { it.visibility == View.VISIBLE }

    /** The order's total, the most that can be refunded. */
    fun getMaxRefundValue(): Double = intent.getIntExtra("orderAmount", 0).toDouble()

    /** Offers [items] in [selector] and takes back a choice made among the ones offered before. */
    fun updateSelectionItems(selector: SingleChoiceDialogFragment<Default>, items: List<Default>) {
        selector.setItems(items)
        // -1 matches none of the ids used here, which all start at 0.
        selector.selectById(-1L)
    }

    /** The ticket with the form's data and the images that were uploaded (none when nothing was attached). */
    fun submitWithoutAttachments() {
        // `.value` creates the help center model on first use.
        helpCenterViewModel.value.identifyUser(binding.tieReversalPaymentEmail.text.toString())
        // Attachments not marked uploaded are left out, so only images that reached the server go
        // with the ticket.
        val tokens = attachments.filter { it.isUploaded }.map { it.token }
        supportViewModel.sendRequest(CreateRequest().apply {
            // trim removes the space left when there is no "reference" extra, so the subject is
            // then just the title.
            subject = "${binding.txvReversalPaymentTitle.text} ${intent.getStringExtra("reference").orEmpty()}".trim()
            // Each visible, non-blank field becomes one line "hint: text", in this fixed order,
            // with the hint taken from the field's nearest TextInputLayout ancestor. The email
            // field is not included.
            description = with(binding) {
                listOf(tieReversalPaymentUserName, tieReversalPaymentIdentityDocument, tieReversalPaymentIdentityNumber,
                    tieReversalPaymentRefundType, tieReversalPaymentRefundValue, tieReversalPaymentRefundReason,
                    tieReversalPaymentAccountType, tieReversalPaymentCaseDescription)
                    .filter { it.text?.isNotBlank() == true && shown(it) }
                    .joinToString("\n") { "${generateSequence(it.parent) { v -> v.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint}: ${it.text}" }
            }
            // listOfNotNull drops a missing orderId or storeId, so the tags may hold only "15".
            tags = listOfNotNull("15", intent.getStringExtra("orderId"), intent.getStringExtra("storeId"))
            // tokens is computed before apply because inside it `attachments` names the request's
            // own property, not the activity's list.
            attachments = tokens
        })
    }
}
