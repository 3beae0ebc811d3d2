package app.data.repository

import android.app.DownloadManager
import android.content.Context
import app.remote.api.ApiService
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import okhttp3.ResponseBody

/**
 * The home page of charity partners, and the system download manager that fetches donation
 * attachments into the app's files.
 */
class CharityRepository(private val apiService: ApiService, val context: Context) {
    suspend fun fetchCharityHome(): Result<CharityHomeResponse> = apiService.getCharityHome()

    /** Passes the donation [itemId] on: the backend offers it to the next charity. */
    suspend fun passOnCharityItem(itemId: String): Result<ResponseBody> = apiService.passOnCharityItem(itemId)

    val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
