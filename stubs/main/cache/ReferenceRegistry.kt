// Stand-in for an unavailable library internal: the object a tracked reference points at.
package cache

/** An object whose references are tracked until it is collected. */
open class ReferenceRegistry
