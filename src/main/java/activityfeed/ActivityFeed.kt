/*
 * Shows the activity feed as a Compose screen. The view model holds the messages in a state flow,
 * and the top bar's back button finishes the hosting activity. The list reads a Compose State
 * instead of the flow, so the caller has to collect the flow into state and pass it in before any
 * rows appear.
 */
package activityfeed

import android.app.Activity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The messages of the user's activity feed, newest first. */
class ActivityFeedViewModel : ViewModel() {
    /**
     * Starts empty, so no rows show until a new list is assigned. A state flow skips a value equal
     * to its current one, so changing a list in place emits nothing.
     */
    val state = MutableStateFlow<List<String>>(emptyList())
}

/** The feed's collapsing title bar; back closes [activity]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityTopBar(scrollBehavior: TopAppBarScrollBehavior, activity: Activity) {
    // The bar collapses and expands as the given scroll behavior reports scrolling.
    LargeTopAppBar(
        title = { Text(stringResource(R.string.activity_feed_title)) },
        navigationIcon = {
            IconButton(onClick = { activity.finish() }) {
                // The content description lets screen readers announce the button.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_screen_back_button))
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

/** One row per message of [messageState]. */
@Composable
fun ActivityContent(messageState: State<List<String>>, activity: Activity) {
    LazyColumn {
        // Reading value here recomposes the list whenever the state changes. No key is given, so
        // rows are matched by position.
        items(messageState.value) { message -> ListItem(headlineContent = { Text(message) }) }
    }
}
