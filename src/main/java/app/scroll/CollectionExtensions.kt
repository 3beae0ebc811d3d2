package app.scroll

/** True for a collection with at least one element. */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()
