package review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager

/** A granted request to show the Play in-app rating prompt. */
typealias RatingRequest = ReviewInfo

/**
 * Asks the user to rate the app in Play: [requestRating] asks Play for a prompt ahead of time and
 * [launchRating] shows it when the moment comes. This build has no Play Store to talk to, so the
 * prompt runs through the review library's own fake manager, which grants every request and
 * completes the flow without showing anything.
 */
class RatingPrompter(context: Context) {

    private val reviewManager = FakeReviewManager(context)

    fun requestRating(): Task<RatingRequest> = reviewManager.requestReviewFlow()

    fun launchRating(activity: Activity, request: RatingRequest): Task<Void> =
        reviewManager.launchReviewFlow(activity, request)
}
