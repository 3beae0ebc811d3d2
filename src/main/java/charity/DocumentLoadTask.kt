package charity

import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Downloads the document into [file] unless it is already there, then hands the file to the
 * screen; a failed download shows an error message instead.
 */
class DocumentLoadTask(
    private val file: File,
    private val viewModel: CharityDocumentsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.screenState.setValue(true)
        val url = viewModel.documentUrl
        val loaded = withContext(Dispatchers.IO) {
            runCatching {
                if (!file.exists() || file.length() == 0L) {
                    requireNotNull(url) { "No document url" }
                    try {
                        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    } catch (e: Throwable) {
                        file.delete()
                        throw e
                    }
                }
                file
            }
        }
        viewModel.screenState.setValue(false)
        loaded.onSuccess { viewModel.fileEvent.setValue(it) }
            .onFailure { viewModel.messageEvent.setValue(R.string.error_generic_Text) }
    }
}
