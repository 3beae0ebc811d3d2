package app.discover.rows

import android.content.Context

/**
 * A feed row that reads the rows' shared DiscoverRowViewModel from the screen it is shown in.
 */
abstract class DiscoverRowViewModelHost(context: Context) : DiscoverRowView(context)
