package adapteritem

import app.adapter.BaseAdapterDelegate

/** A row of the bucket screen's list. */
typealias ListItem = BaseAdapterDelegate
