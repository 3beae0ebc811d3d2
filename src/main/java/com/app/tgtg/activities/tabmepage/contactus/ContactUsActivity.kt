/*
 * Collects a support message with optional picture attachments and hands it to SupportViewModel.
 * The attached URIs live in the view model's list, so onCreate rebuilds the attachment views and
 * the add button's state from that list, and addAttachment keeps the list, the views and the
 * two-picture limit in step. Send trims the inputs, refuses an empty message, shows the loading
 * state and passes the text with the still readable pictures as multipart parts. The view model's
 * sent and errors streams both end the loading state; only sent leaves the screen.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.badges.ActivityInjectorBase
import app.demographics.compose.DispatchLambda
import app.favorites.ActionLambda
import app.ui.binding.ContactUsBinding
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.R
import contact.ContactEntryData
import support.SupportViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Contact form: the user writes a message, may attach up to two pictures and sends it. Sending
 * creates a support request and then confirms it; the screen closes with RESULT_OK once done.
 */
class ContactUsActivity : ActivityInjectorBase(25) {

    val viewModel: SupportViewModel by viewModels()
    lateinit var binding: ContactUsBinding

    /**
     * The picker gives null when the user backs out without choosing, and then nothing is added.
     */
    private val pickAttachment = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { addAttachment(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once, so every tap on send submits the same entry data; a missing extra yields a
        // default ContactEntryData.
        val entryData = entryData()
        entryData.reason?.let { binding.reasonText.setText(it.subjectRes) }

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.addAttachmentButton.setOnClickListener { pickAttachment.launch("image/*") }
        binding.sendButton.setOnClickListener {
            val message = binding.messageInput.text.toString().trim()
            // A message of only spaces trims to empty and is rejected here with no request; name
            // and e-mail are sent even when empty.
            if (message.isEmpty()) {
                binding.messageInput.error = getString(R.string.contact_us_message_missing)
            } else {
                // Disables send until sent or errors answers, so a second tap during the request
                // is not possible.
                showLoading()
                viewModel.submit(
                    entryData,
                    binding.nameInput.text.toString().trim(),
                    binding.emailInput.text.toString().trim(),
                    message,
                    attachmentParts(),
                )
            }
        }

        // Views are rebuilt from the view model so attachments survive a configuration change.
        viewModel.attachments.forEach { addAttachmentView(it) }
        setAddAttachmentEnabled(viewModel.attachments.size < 2)

        viewModel.createdRequest.observe(this) { id -> DispatchLambda(17, this, id).invoke() }
        viewModel.sent.observe(this) {
            hideLoading()
            Toast.makeText(this, R.string.contact_us_sent, Toast.LENGTH_SHORT).show()
            // A request that can be refunded continues with the choice of refund.
            if (viewModel.refundOptions.isNotEmpty()) {
                startActivity(
                    Intent(this, AutoRefundActivity::class.java).putExtra("supportRequestId", viewModel.supportRequestId)
                )
            }
            // RESULT_OK is set whether or not the refund screen was opened, and this screen
            // finishes in both cases.
            setResult(RESULT_OK)
            finish()
        }
        viewModel.errors.observe(this) {
            hideLoading()
            Toast.makeText(this, R.string.error_generic_Text, Toast.LENGTH_SHORT).show()
        }
        observeContentView()
    }

    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.sendButton.isEnabled = false
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
        binding.sendButton.isEnabled = true
    }

    fun setAddAttachmentEnabled(enabled: Boolean) {
        binding.addAttachmentButton.isEnabled = enabled
    }

    private fun addAttachment(uri: Uri) {
        viewModel.attachments.add(uri)
        addAttachmentView(uri)
        // Checked after each add: the first picture leaves the button enabled (1 < 2), the second
        // disables it (2 < 2 is false).
        setAddAttachmentEnabled(viewModel.attachments.size < 2)
    }

    private fun addAttachmentView(uri: Uri) {
        val view = TextView(this).apply {
            // Shows the URI's last path segment, or the whole URI when it has none.
            text = uri.lastPathSegment ?: uri.toString()
            contentDescription = getString(R.string.contact_us_remove_attachment)
        }
        // Tapping an attachment removes it again.
        view.setOnClickListener { ActionLambda(17, this, view).onViewClicked(it) }
        binding.attachmentContainer.addView(view)
    }

    /** The attached pictures as upload parts; one that can no longer be read is left out. */
    private fun attachmentParts(): List<MultipartBody.Part> = viewModel.attachments.mapIndexedNotNull { index, uri ->
        val bytes = runCatching { contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() ?: return@mapIndexedNotNull null
        // A provider that can't name the type (or refuses to) leaves it as a JPEG picture.
        val type = (runCatching { contentResolver.getType(uri) }.getOrNull() ?: "image/jpeg").toMediaTypeOrNull()
        // Every part uses the form name imageFile; a URI without a last segment is named picture
        // plus its list index, e.g. picture0 for the first.
        MultipartBody.Part.createFormData("imageFile", uri.lastPathSegment ?: "picture$index", bytes.toRequestBody(type))
    }

    private fun entryData(): ContactEntryData {
        // From API 33 the typed getParcelableExtra is used; older releases only have the untyped,
        // deprecated call.
        val data = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("entryData", ContactEntryData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("entryData")
        }
        return data ?: ContactEntryData()
    }
}
