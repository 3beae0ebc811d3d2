package app.discover.rows

import android.content.Context

/**
 * A feed row built from one inflated card layout; [variant] tells the row kinds built on it
 * apart.
 */
abstract class BaseBucketRowView(context: Context, val variant: Int) : DiscoverRowView(context)
