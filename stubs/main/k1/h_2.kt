// Stand-in for an unavailable library internal: androidx.core's ContextCompat.getSystemService under its minified name.
package k1

import android.content.Context
import androidx.core.content.ContextCompat

object h_2 {
    /** The system service of [type] (ContextCompat.getSystemService); the services asked for exist on every phone. */
    @JvmStatic
    fun <T : Any> e(context: Context, type: Class<T>): T = requireNotNull(ContextCompat.getSystemService(context, type)) { "no ${type.name}" }
}
