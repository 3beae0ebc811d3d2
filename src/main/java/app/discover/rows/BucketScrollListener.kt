/*
 * Keeps a group of header views lined up with the left edge of the row's second item while the
 * first item is still the first one visible. Each scroll event reads that edge and calls
 * ActivityTransitions.applyPosition with it, bounded between the first edge seen (initialLeft) and
 * a lower bound taken from the bucket button (rightEdge). The bounds and the last applied position
 * live on ActivityTransitions rather than on this listener. A value of 0 there means "not yet
 * measured" and is filled in on the first event that reaches those checks.
 */
package app.discover.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.scaleByDensity
import app.navigation.ActivityTransitions

class BucketScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val viewHolder: AdapterBinder
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val binding = viewHolder.binding
        val bucketButton = binding.bucketButton
        val bucketBody = binding.bucketBody
        val browseBucket = binding.btnBrowseBucket
        val bucketTitle = binding.bucketTitle
        val guideline = binding.helperLine

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Once the first item scrolls out of view, the views stay where they were last placed.
        if (firstVisibleItemPosition != 0) return

        // The header views follow the left edge of the second item
        val secondItem = layoutManager.findViewByPosition(1)
        // If the second item is not laid out, 0 is used as its edge.
        val itemLeft = secondItem?.left ?: 0

        // The first measured edge becomes both the upper bound and the starting position, so later
        // edges are compared against it.
        if (ActivityTransitions.initialLeft == 0) {
            ActivityTransitions.initialLeft = itemLeft
            ActivityTransitions.currentLeft = itemLeft
        }
        if (ActivityTransitions.rightEdge == 0) {
            ActivityTransitions.rightEdge = bucketButton.right - 100
        }
        if (ActivityTransitions.margin == 0) {
            ActivityTransitions.margin = scaleByDensity(52)
        }

        // A 5 px dead band means small moves do nothing: with currentLeft 200, an edge of 203 is
        // ignored, while 206 counts as a move right.
        if (itemLeft > ActivityTransitions.currentLeft + 5 &&
            ActivityTransitions.currentLeft != ActivityTransitions.initialLeft
        ) {
            // Moving right is capped at initialLeft. With initialLeft 300, an edge of 320 places
            // the views at 300, and 206 places them at 206.
            if (itemLeft >= ActivityTransitions.initialLeft) {
                ActivityTransitions.currentLeft = ActivityTransitions.initialLeft
                ActivityTransitions.applyPosition(
                    ActivityTransitions.initialLeft,
                    bucketButton, bucketBody, browseBucket, bucketTitle, guideline, null
                )
            } else {
                ActivityTransitions.currentLeft = itemLeft
                ActivityTransitions.applyPosition(
                    itemLeft,
                    bucketButton, bucketBody, browseBucket, bucketTitle, guideline, null
                )
            }
        } else if (itemLeft < ActivityTransitions.currentLeft - 5 &&
            ActivityTransitions.currentLeft != ActivityTransitions.rightEdge
        ) {
            // Moving left is capped at rightEdge. With rightEdge 80, an edge of 60 places the
            // views at 80.
            if (itemLeft <= ActivityTransitions.rightEdge) {
                ActivityTransitions.currentLeft = ActivityTransitions.rightEdge
                ActivityTransitions.applyPosition(
                    ActivityTransitions.rightEdge,
                    bucketButton, bucketBody, browseBucket, bucketTitle, guideline, null
                )
            } else {
                ActivityTransitions.currentLeft = itemLeft
                ActivityTransitions.applyPosition(
                    itemLeft,
                    bucketButton, bucketBody, browseBucket, bucketTitle, guideline, null
                )
            }
        }
    }
}
