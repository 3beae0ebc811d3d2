package app.itemview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Download of a donation item's attachment: hands [attachmentUrl] to the item screen, which passes
 * it to the system download manager.
 */
class AttachmentDownloadJob(
    private val viewModel: ItemDetailsViewModel,
    private val attachmentUrl: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.onAttachmentUrl(attachmentUrl) }
    }
}
