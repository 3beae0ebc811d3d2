package app.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the device's "AndroidKeyStore" (the emulated device has none): an in-memory key
 * store under that name, so the app's keystore code loads, reads and deletes entries as on a phone.
 */
object AndroidKeyStoreStandIn {

    /** Entries by alias, shared by every KeyStore instance of the provider (as the device store is). */
    val entries = ConcurrentHashMap<String, Key>()

    /** Registers the provider, in place of one that another test class loader registered. */
    fun install() {
        if (Security.getProvider(NAME) is StandInProvider) return
        Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    const val NAME = "AndroidKeyStore"

    class StandInProvider : Provider(NAME, "1.0", "In-memory stand-in for the device key store") {
        init {
            put("KeyStore.$NAME", Spi::class.java.name)
        }
    }

    class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (entries.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not kept")
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)
        override fun engineSize(): Int = entries.size
        override fun engineIsKeyEntry(alias: String): Boolean = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
