// Stand-in for an unavailable library internal: a cache object held by a merged library singleton; nothing is called on it.
package C3

/** Cache slot holder. */
class m_2
