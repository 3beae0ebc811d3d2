/*
 * Shows a focusable, white, elevated popup that lists country display names and hands list clicks
 * to a click handler built from this popup. The names are copied in the same order as countries,
 * so a clicked list position indexes the matching entry in countries.
 */
package app.address

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.wrapper.CountryPickerCallback
import app.address.CountryPickerClick as e_2
import com.app.tgtg.model.remote.Country

class CountryPickerPopup(context: Context?, val countries:ArrayList<Country>, callback:CountryPickerCallback?):PopupWindow(context)
{
    val listener: CountryPickerListener? = callback

    companion object{
        const val DEFAULT_MODE = 0
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(2131558545, null)
        contentView = view

        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        width =  ConstraintLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20.toFloat()
        isFocusable = true

        // There is one name per country in the same order, so list position 2 is countries[2].
        val displayNames = ArrayList<String>()
        for (c in countries)
        {
            displayNames.add(c.displayName)
        }
        // context must be non-null here, or the !! throws.
        val adapter = ArrayAdapter(context!!, 2131558544, displayNames)
        val listView =
            contentView.findViewById<View?>(2131362347) as ListView
        listView.adapter = adapter
        listView.onItemClickListener = e_2(this,2)
    }
}
