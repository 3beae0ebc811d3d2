package charity

import android.content.Context
import app.charity.CharityDocumentType
import java.io.File

/**
 * Charity data kept on the device: the documents a charity partner downloaded, in the app's
 * files directory.
 */
class CharityDataSource(private val context: Context) {
    /** The directory the charity documents are stored in. */
    val documentsDir get() = context.filesDir.resolve("charity_documents").apply { mkdirs() }

    /** Where the document of [type] for [key] (an order id) is kept. */
    fun getDocumentFile(type: CharityDocumentType, key: String?): File =
        documentsDir.resolve("${type.name.lowercase()}_${key ?: "unknown"}.pdf")
}
