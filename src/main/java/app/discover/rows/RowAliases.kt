package app.discover.rows

/** Click forwarding of a bucket row's item list (item clicks and favourite clicks). */
internal typealias BucketListCallback = DelegatingClickListener
