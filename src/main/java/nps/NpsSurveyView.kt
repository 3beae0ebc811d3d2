package nps

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.nps.rating.NpsItem
import app.nps.rating.NpsViewState
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity

/**
 * Asks how likely the user is to recommend the app, 0 to 10, for the first of [items]. A score or
 * a skip hands the item back to the order screen, which sends it.
 */
class NpsSurveyView(context: Context, private val items: List<NpsItem>, private val activity: AlmeZaActivity) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val item = items.first()
        if (item.showItemName) addView(TextView(context).apply { text = item.itemName })
        addView(TextView(context).apply { setText(R.string.nps_question) })
        val scores = LinearLayout(context)
        for (score in 0..10) {
            scores.addView(Button(context).apply {
                text = score.toString()
                setOnClickListener {
                    item.rating = score
                    item.viewState = NpsViewState.ViewStateDone
                    activity.submitNps(item, true)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(scores)
        addView(Button(context).apply {
            setText(R.string.nps_skip)
            setOnClickListener { activity.submitNps(item, true) }
        })
    }
}
