package review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/** A granted request to show the Play in-app rating prompt. */
typealias RatingRequest = ReviewInfo

/**
 * Asks the user to rate the app in Play: [requestRating] asks Play for a prompt ahead of time and
 * [launchRating] shows it when the moment comes.
 */
class RatingPrompter(context: Context) {

    private val reviewManager = ReviewManagerFactory.create(context)

    fun requestRating(): Task<RatingRequest> = reviewManager.requestReviewFlow()

    fun launchRating(activity: Activity, request: RatingRequest): Task<Void> =
        reviewManager.launchReviewFlow(activity, request)
}
