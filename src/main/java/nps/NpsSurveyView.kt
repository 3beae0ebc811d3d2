package nps

import android.content.Context
import android.view.View
import app.favorites.ActionLambda
import app.nps.rating.NpsItem
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity

/**
 * The order screen's NPS survey: the rating rows of [items] in an `NpsRatingView`, as
 * `ActionLambda` kind 6 builds it, reporting to [activity].
 */
fun NpsSurveyView(context: Context, items: List<NpsItem>, activity: AlmeZaActivity): View =
    ActionLambda(6, items, activity).invoke(context) as View
