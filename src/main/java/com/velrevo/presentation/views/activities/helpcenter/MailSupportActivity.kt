/*
 * Collects a support mail. The email field starts from the signed-in user, images come from the
 * gallery or the camera through result launchers, and attachSelectedFile adds the file named in
 * selectedFilePath to supportImages. After sending, updateImageList sends the tokens of the
 * uploaded images or sendWithoutAttachments sends none. Both go through sendRequest, which builds
 * the CreateRequest from the intent's order id and option. Upload and send states return through
 * MailSupportStateObserver; the listeners receive this activity and call its public methods. For
 * the billing change option the company document types are loaded at start.
 */
package com.velrevo.presentation.views.activities.helpcenter

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import app.binding.MailSupportBinding
import app.cancel.order.HelpCenterViewModel
import app.cancel.order.SupportViewModel
import app.dialogs.SelectImageOptionsDialog
import app.helpcenter.listeners.CompanyCodesJoiner
import app.helpcenter.listeners.FilePickResultListener
import app.helpcenter.listeners.MailSupportCloseListener
import app.helpcenter.listeners.MailSupportDialogListener
import app.helpcenter.listeners.MailSupportDocumentLambda
import app.helpcenter.listeners.MailSupportResultListener
import app.helpcenter.listeners.MailSupportSendListener
import app.helpcenter.listeners.MailSupportStateObserver
import app.helpcenter.listeners.TextFieldTouchListener
import app.sheets.MailSupportAlertDialog
import app.state.ZendeskUploadState
import com.velrevo.R
import com.velrevo.presentation.models.ImageSupportModel
import documents.DocumentTypeViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.support.CreateRequest

/**
 * Mail to support about an order: email and message, with images attached from the gallery or the
 * camera. The images are uploaded first and the ticket carries their tokens; the caller receives
 * RESULT_OK with the email once the ticket is created.
 */
class MailSupportActivity : AppCompatActivity(), SelectImageOptionsDialog.SelectImageOptionsListener {

    lateinit var binding: MailSupportBinding

    /**
     * Held as a Lazy, so callers go through value; the view model is created on the first access.
     */
    val helpCenterViewModel = viewModel<HelpCenterViewModel>()
    private val supportViewModel: SupportViewModel by viewModel()
    private val documentTypeViewModel: DocumentTypeViewModel by viewModel()

    /**
     * Each entry's index is the list size at the time it is added; nothing here removes entries,
     * so indexes stay equal to positions.
     */
    val supportImages = mutableListOf<ImageSupportModel>()
    /**
     * A read-only view of the same list, not a copy, so it shows later additions.
     */
    val attachments: List<ImageSupportModel> get() = supportImages

    /** Path of the file the last picker produced; attached by [attachSelectedFile]. */
    var selectedFilePath: String = ""

    /**
     * Null until onCreate registers the gallery picker.
     */
    var imagePickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered as a field initializer, so it exists before the activity is created, as
     * registerForActivityResult requires.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MailSupportResultListener(this)
    )

    fun uploadViewModel() = supportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MailSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses the key mail_support_picker_0, which is the same on every creation.
        imagePickerLauncher = registerPicker(0)
        // runCatching turns any failure while reading the user into an empty field instead of a
        // crash.
        binding.tieMailSupport.setText(runCatching { supportViewModel.getUser().email }.getOrDefault(""))
        binding.tieMessageSupport.setOnTouchListener(TextFieldTouchListener(binding))
        binding.imbCloseMailSupport.setOnClickListener(MailSupportCloseListener(this))
        binding.btnAttachMailSupport.setOnClickListener(MailSupportDialogListener(this))
        binding.btnSendMailSupport.setOnClickListener(MailSupportSendListener(this))
        supportViewModel.responseSupportLiveData.observe(this, MailSupportStateObserver<ZendeskUploadState>(this))
        // A billing change (the company invoice option) first says which company documents to attach.
        if (intent.getStringExtra("HELP_CENTER_OPTION_SELECTED") == BILLING_CHANGE_OPTION) {
            documentTypeViewModel.loadDocumentTypes(CompanyCodesJoiner(MailSupportDocumentLambda(this)))
        }
    }

    /** The gallery picker; the request code only tells callers' pickers apart. */
    fun registerPicker(requestCode: Int): ActivityResultLauncher<Intent> =
        activityResultRegistry.register(
            "mail_support_picker_$requestCode",
            ActivityResultContracts.StartActivityForResult(),
            FilePickResultListener(this)
        )

    override fun onGallerySelected() {
        // GET_CONTENT is limited to image types; the chosen content goes to
        // FilePickResultListener.
        imagePickerLauncher?.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }

    override fun onCameraSelected() {
        // The current time in milliseconds gives each photo a new name; the internal cache is used
        // when no external cache is available.
        val photo = File(externalCacheDir ?: cacheDir, "support_${System.currentTimeMillis()}.jpg")
        // Stored before launching so the result listener knows where the camera writes; a
        // cancelled capture leaves the file missing or empty, which attachSelectedFile skips.
        selectedFilePath = photo.absolutePath
        // The authority must match a FileProvider declared as packageName.fileprovider, and that
        // provider must share the file's directory.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photo)
        cameraLauncher.launch(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    /** Adds the picked file once; a missing or empty file (cancelled camera) adds nothing. */
    fun attachSelectedFile() {
        val file = File(selectedFilePath)
        // Three checks: a path is set, the file has bytes, and the path is not already listed.
        // Picking the same path twice adds it once.
        if (selectedFilePath.isNotEmpty() && file.length() > 0 && supportImages.none { it.path == selectedFilePath }) {
            supportImages.add(ImageSupportModel(supportImages.size, selectedFilePath, file.name))
        }
        // The list text is refreshed even when nothing was added.
        showAttachments()
    }

    fun onPickerFinished() {
        // Clears the pending path so a later result cannot attach the same file again.
        selectedFilePath = ""
    }

    fun setSendEnabled(enabled: Boolean) {
        binding.btnSendMailSupport.isEnabled = enabled
    }

    /** After the upload: the ticket goes out with the tokens of the images that were uploaded. */
    fun updateImageList() {
        showAttachments()
        // Images that failed to upload are left out; when none uploaded, the ticket goes with an
        // empty token list.
        sendRequest(supportImages.filter { it.isUploaded }.map { it.token })
    }

    fun sendWithoutAttachments() {
        // Only this path identifies the user with the typed email before sending.
        helpCenterViewModel.value.identifyUser(binding.tieMailSupport.text.toString())
        sendRequest(emptyList())
    }

    private fun sendRequest(tokens: List<String>) {
        // Empty when the extra is missing; it becomes the ticket's subject.
        val orderId = intent.getStringExtra("help_center_order_id").orEmpty()
        supportViewModel.sendRequest(CreateRequest().apply {
            subject = orderId
            description = binding.tieMessageSupport.text.toString()
            // listOfNotNull drops whichever tag extra is absent.
            tags = listOfNotNull(
                intent.getStringExtra("HELP_CENTER_OPTION_SELECTED"),
                intent.getStringExtra("mail_support_order_id")
            )
            // Inside apply, attachments names the request's field, not this activity's attachments
            // property.
            attachments = tokens
        })
    }

    /** An information alert over the form (MailSupportDocumentLambda: the documents to attach). */
    fun showInfoDialog(title: String, message: String) {
        // newInstance takes the message first and the title second.
        MailSupportAlertDialog.newInstance(message, title).show(supportFragmentManager, "MailSupportInfoDialog")
    }

    /** Fields of the request, by name, that the support text lists (MailSupportHelper). */
    private val supportFields = linkedMapOf<String, String>()

    fun putSupportField(key: String, value: String) {
        supportFields[key] = value
    }

    /** The text of a request about order [orderId]: the order, then each field on its own line. */
    fun getSupportText(orderId: Int): String =
        (listOf(getString(R.string.title_order_identifier, orderId.toString())) + supportFields.map { "${it.key}: ${it.value}" })
            .joinToString("\n")

    private fun showAttachments() {
        // One name per line; an empty list gives empty text.
        binding.txvAttachmentsMailSupport.text = supportImages.joinToString("\n") { it.name }
    }

    private companion object {
        const val BILLING_CHANGE_OPTION = "5"
    }
}
