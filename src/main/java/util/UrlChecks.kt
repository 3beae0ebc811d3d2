package util

/** True when there is no picture URL to load. */
fun isNullOrEmptyUrl(url: String?): Boolean = url.isNullOrBlank()
