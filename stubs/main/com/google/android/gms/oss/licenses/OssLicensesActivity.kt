// Stand-in for an unavailable library internal: the open-source licenses screen of Play Services (not served).
package com.google.android.gms.oss.licenses

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Shows the text of one library's licence. */
class OssLicensesActivity : AppCompatActivity() {
    /** Where the licence text sits in the licences file. */
    class Entry(val path: String, val offset: Long, val length: Int)

    @JvmField var n: Entry = Entry("", 0L, 0)
    @JvmField var o: String? = null
    lateinit var p: ScrollView
    lateinit var q: TextView
    @JvmField var r: Int = 0
    @JvmField var s: Task<String> = Tasks.forCanceled()
    @JvmField var t: Task<String> = Tasks.forCanceled()
    @JvmField var v: Context? = null
}
