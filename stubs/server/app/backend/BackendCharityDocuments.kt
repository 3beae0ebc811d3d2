// Stand-in for the app's backend: the pickup documents of charity partners' donation orders, kept
// per user in memory. Each document is served under /charity-documents/ at a path holding a
// random key, so only the user whose order it is gets its link.
package app.backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendCharityDocuments {

    /** The pickup document of the order [orderId]: its download key and PDF content. */
    class Document(val orderId: String, val key: String, val content: String) {
        /** Where the stand-in serves it, relative to the server's root. */
        val path: String get() = "charity-documents/$orderId/$key.pdf"
    }

    /** Documents by user (normalised e-mail), then by order id. */
    private val documents = ConcurrentHashMap<String, ConcurrentHashMap<String, Document>>()

    /** Gives [email]'s order [orderId] the pickup document [content], in place of any earlier one. */
    fun add(email: String, orderId: String, content: String): Document =
        Document(orderId, UUID.randomUUID().toString(), content).also {
            documents.computeIfAbsent(email.trim().lowercase()) { ConcurrentHashMap() }[orderId] = it
        }

    /** The pickup documents of [email]'s orders. */
    fun of(email: String): List<Document> = documents[email.trim().lowercase()]?.values?.sortedBy { it.orderId }.orEmpty()

    /** The pickup document of [email]'s order [orderId], or null when it has none. */
    fun find(email: String, orderId: String): Document? = of(email).firstOrNull { it.orderId == orderId }

    /** The document served at the order [orderId] with [key], or null when there is none. */
    fun byKey(orderId: String, key: String): Document? =
        documents.values.firstNotNullOfOrNull { docs -> docs[orderId]?.takeIf { it.key == key } }
}
