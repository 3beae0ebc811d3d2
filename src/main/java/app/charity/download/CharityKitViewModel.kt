package app.charity.download

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import app.charity.CharityDocumentType
import java.io.File

/**
 * Finds the charity documents of an order saved on the device and downloads the missing ones with
 * the system download manager.
 */
class CharityKitViewModel(application: Application, private val savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    val localCards = LocalCards()

    /** The folder the documents of the screen's order (its "ORDERID") are saved in. */
    fun cardDirectory(): File {
        val context = getApplication<Application>()
        return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, "charity/" + savedStateHandle.get<String>("ORDERID"))
    }

    /** Asks the download manager to save the document at [url] under its type's file name. */
    suspend fun downloadCharityKit(type: CharityDocumentType, url: String, orderId: String) {
        val directory = cardDirectory()
        directory.mkdirs()
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(orderId)
            .setMimeType(type.mimeType)
            .setDestinationUri(Uri.fromFile(File(directory, LocalCards.fileName(type))))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val manager = getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }

    /** The documents of an order already saved on the device, one file per document type. */
    class LocalCards {
        /** The saved document of [type] in [directory], or null when there is none yet. */
        fun loadExistingLocalCardSync(type: CharityDocumentType, directory: File): File? =
            File(directory, fileName(type)).takeIf { it.isFile && it.length() > 0 }

        companion object {
            fun fileName(type: CharityDocumentType): String = type.name.lowercase() + ".pdf"
        }
    }
}
