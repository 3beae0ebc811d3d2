/*
 * Shows charity documents of one type. It inflates the layout, registers three observers on the
 * view model's screenState, fileEvent and messageEvent, and titles the toolbar from documentType.
 * It then starts loading: pickup documents through a DocumentLoadTask launched in viewModelScope,
 * and thank-you notes by publishing documentUrl into documentLink.
 */
package com.app.tgtg.activities.charity.legacy

import app.badges.ActivityInjectorBase
import app.charity.CharityDocumentType
import charity.CharityDocumentsViewModel
import charity.DocumentLoadTask
import charity.DocumentObserver
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import callbacks.BackPressedHandler
import app.ui.binding.TagItemBinding
import app.scroll.setOnClickHandler
import com.app.tgtg.R
import kotlinx.coroutines.launch

class CharityDocumentsActivity : ActivityInjectorBase(1) {

    val viewModel3: CharityDocumentsViewModel by viewModels()

    val backPressedCallback = BackPressedHandler(this, 5)

    val primaryObserver = DocumentObserver(this, 0)
    val secondaryObserver = DocumentObserver(this, 1)
    val tertiaryObserver = DocumentObserver(this, 2)

    /**
     * lateinit, so it must be inflated before the toolbar and root are used in onCreate.
     */
    lateinit var binding: TagItemBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TagItemBinding.inflate(layoutInflater, R.layout.activity_charity_documents, R.id.charity_documents_progress)

        setContentView(binding.constraintRoot)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The click finishes the activity only when documentType is non-null; otherwise it does
        // nothing.
        binding.toolbar.backButton.setOnClickHandler {
            viewModel3.documentType?.let {
                finish()
            }
        }

        viewModel3.run {
            // Bound to this activity's lifecycle, so each observer gets values only while the
            // activity is at least started, and is removed on destroy.
            viewModel3.screenState.observe(
                this@CharityDocumentsActivity,
                primaryObserver
            )
            viewModel3.fileEvent.observe(
                this@CharityDocumentsActivity,
                secondaryObserver
            )
            viewModel3.messageEvent.observe(
                this@CharityDocumentsActivity,
                tertiaryObserver
            )
        }

        (binding.toolbar.messageText as android.widget.TextView).setText(
            getString(when (viewModel3.documentType) {
                CharityDocumentType.THANK_YOU_NOTE -> {
                    R.string.charity_documents_thank_you_notes
                }

                CharityDocumentType.PICKUP_DOCUMENT -> {
                    R.string.charity_documents_received_item
                }

                else -> {
                    // A null documentType also falls back to the thank-you-note title.
                    R.string.charity_documents_thank_you_notes
                }
            })
        )
        viewModel3.run {
            // When documentType is null, no loading starts.
            documentType?.let {
                when (it) {
                    CharityDocumentType.PICKUP_DOCUMENT -> {

                        // Launched in viewModelScope, so the load survives configuration changes
                        // and is cancelled only when the view model is cleared.
                        viewModelScope.launch(
                            block = DocumentLoadTask(
                                documentFiles.getDocumentFile(it, documentKey), this
                            )
                        )
                    }

                    CharityDocumentType.THANK_YOU_NOTE -> {
                        // A null documentUrl leaves documentLink unchanged; setValue is allowed
                        // here because onCreate runs on the main thread.
                        documentUrl?.let { link ->
                            documentLink.setValue(link)
                        }

                    }

                    else -> {}
                }
            }
        }


    }


}
