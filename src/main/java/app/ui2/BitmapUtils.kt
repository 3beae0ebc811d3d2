/*
 * Helpers for image loading: picking bitmap configs by Android version, closing streams, deriving
 * a MIME type from a URL-like string, keeping one request manager per view, finding the cache
 * directory, spotting asset file URIs and turning a dimension into a pixel count. The only shared
 * mutable state is the view tag used by requestManagerOf.
 */
package app.ui2

import ad.t_2
import ad.u_2
import J3.v_2
import K3.a_2
import K3.g_2
import jc.K_2
import la.b_2
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import com.app.tgtg.R
import java.io.Closeable
import java.io.File
import kotlin.NoWhenBranchMatchedException
import kotlin.text.s_2
import kotlin.text.w_2

object BitmapUtils {
    /**
     * RGBA_F16 and HARDWARE exist only from API 26, so older devices get ARGB_8888 alone.
     */
    val SUPPORTED_CONFIGS: Array<Bitmap.Config> = if (Build.VERSION.SDK_INT >= 26) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }
    val DEFAULT_CONFIG: Bitmap.Config = if (Build.VERSION.SDK_INT >= 26) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }
    val HTTP_CLIENT: u_2 = t_2().e()

    /**
     * Runtime exceptions pass through, while checked exceptions from close are dropped.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }

    fun getMimeType(map: MimeTypeMap, str: String?): String? {
        // Null, or a string for which s_2.j is true, returns null without consulting the map.
        return if (str == null || s_2.j(str)) {
            null
        } else {
            map.getMimeTypeFromExtension(
                w_2.R(
                    '.',
                    w_2.R(
                        '/',
                        w_2.V(w_2.V(str, '#'), '?'),
                        w_2.V(w_2.V(str, '#'), '?')
                    ), ""
                )
            )
        }
    }

    fun requestManagerOf(view: View): v_2 {
        val tag = view.getTag(R.id.coil_request_manager).let { if (it !is v_2) null else it }
        return tag
            ?: synchronized(view) {
                view.getTag(R.id.coil_request_manager).let { if (it !is v_2) null else it }
                    ?: v_2(view).also {
                        view.addOnAttachStateChangeListener(it)
                        view.setTag(R.id.coil_request_manager, it)
                    }
            }
    }

    fun getOrCreateCacheDir(context: Context): File {
        // Throws IllegalStateException when the context has no cache directory; mkdirs does
        // nothing harmful if the directory already exists.
        return context.cacheDir?.apply { mkdirs() } ?: error("cacheDir == null")
    }

    fun isAndroidAssetUri(uri: Uri): Boolean {
        return uri.scheme == "file" && K_2.I(uri.pathSegments) as String? == "android_asset"
    }

    /**
     * An a_2 dimension yields its a value; any other maps by mode ordinal, where 0 gives
     * Int.MIN_VALUE, 1 gives Int.MAX_VALUE and any other ordinal throws.
     */
    fun getSizeOrLimit(dimension: b_2, mode: g_2): Int {
        return when (dimension) {
            is a_2 -> dimension.a
            else -> when (mode.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Integer.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }


}
