// Stand-in for an unavailable library internal: the adapter of the open-source licenses list.
package listing

import android.content.Context
import android.widget.ArrayAdapter

/** The rows of the licences list, one library name each. */
class LicenseListAdapter(context: Context, owner: Any?) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ArrayList<String>())
