// Stand-in for an unavailable library internal: the open-source licenses list of Play Services (not served).
package com.google.android.gms.oss.licenses

import android.content.Context
import android.widget.ListAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/** Lists the libraries whose licences can be read. */
class OssLicensesMenuActivity : AppCompatActivity() {
    lateinit var n: ListView
    @JvmField var o: ListAdapter? = null
    @JvmField var q: Context? = null
}
