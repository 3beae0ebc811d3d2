package app.keys

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * Downloads the key set at [url] and stores the key with id [kid] in [result], then wakes the
 * thread waiting on [condition]. A failed download leaves the result null.
 */
class FetchKeyTask(
    private val url: URL,
    private val result: Ref.ObjectRef<String?>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
) : Runnable {
    override fun run() {
        lock.lock()
        try {
            val connection = url.openConnection() as HttpURLConnection
            try {
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                result.element = JSONObject(body).optString(kid).takeIf { it.isNotEmpty() }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            result.element = null
        } finally {
            condition.signal()
            lock.unlock()
        }
    }
}
