// Stand-in for an unavailable library internal: the row click listener of the open-source licenses list.
package menus

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.google.android.gms.oss.licenses.OssLicensesActivity

/** Opens the licence of the tapped library; kind 1 is the licences list. */
class ItemClickDispatcher(private val owner: Any?, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val context = parent.context
        val intent = Intent(context, OssLicensesActivity::class.java)
            .putExtra("license", parent.getItemAtPosition(position)?.toString())
        context.startActivity(intent)
    }
}
