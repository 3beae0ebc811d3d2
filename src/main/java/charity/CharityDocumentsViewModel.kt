package charity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.charity.CharityDocumentType

/**
 * State of the charity documents screen: which document of which donation order to show, and
 * its download.
 */
class CharityDocumentsViewModel(
    val savedStateHandle: SavedStateHandle,
    val dataSource: CharityDataSource
) : ViewModel() {

    /** The kind of document to show, from the "TYPE" extra of the order screen's intent. */
    val documentType: CharityDocumentType?
        get() = savedStateHandle.get<CharityDocumentType>("TYPE")

    /** The order the document belongs to, from the "ORDER_ID" extra. */
    val documentKey: String?
        get() = savedStateHandle.get<String>("ORDER_ID")

    /** Where the document is downloaded from, from the "URL" extra. */
    val documentUrl: String?
        get() = savedStateHandle.get<String>("URL")

    /** The documents kept on the device. */
    val documentFiles: CharityDataSource
        get() = dataSource

    /** True while a document loads. */
    val screenState = MutableLiveData<Boolean>()

    /** Emits a downloaded document file, or the link of a document that is only shown online. */
    val fileEvent = MutableLiveData<Any>()

    /** Emits a message (string resource) to show. */
    val messageEvent = MutableLiveData<Int>()

    /** Links of documents that are opened online go out through [fileEvent]. */
    val documentLink: MutableLiveData<Any>
        get() = fileEvent
}
