/*
 * Encrypts and decrypts UTF-8 strings with RSA and PKCS#1 padding, carrying the ciphertext as
 * Base64 text. createKeyPair generates a pair inside the Android Keystore under an alias, and
 * loadKeyPair reads that pair back for the encrypt and decrypt calls. Both calls share one Cipher,
 * so they must not run at the same time from different threads.
 */
package app.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import kotlin.text.Charsets
import app.logging.Logger

class RsaKeystoreCipher {
    private val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    /**
     * load(null) initializes the Android Keystore, which needs no stream or password.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun decryptBase64(data: String, privateKey: PrivateKey?): String {
        // Each call re-initializes the shared cipher, so the mode left by an earlier encrypt has
        // no effect here.
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        val encryptedBytes = Base64.decode(data, Base64.DEFAULT)
        return String(cipher.doFinal(encryptedBytes), Charsets.UTF_8)
    }

    fun encryptToBase64(data: String, publicKey: PublicKey?): String {
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // PKCS#1 padding fits at most the modulus size minus 11 bytes. For the default 2048-bit
        // key that is 245 bytes of UTF-8; longer input throws IllegalBlockSizeException.
        val encryptedBytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        // DEFAULT inserts line breaks, which the Base64.decode call in decryptBase64 accepts.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    fun loadKeyPair(dateKey: String?): KeyPair? {
        return try {
            // Keystore keys take no password, hence null. An unknown alias returns null rather
            // than throwing.
            val privateKey = keyStore.getKey(dateKey, null) as PrivateKey?
            val publicKey = keyStore.getCertificate(dateKey)?.publicKey
            // Both halves must be present; otherwise the caller gets null, just as it does when an
            // exception is caught.
            if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    companion object {
        @JvmStatic
        fun createKeyPair(alias: String): KeyPair? {
            return try {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
                val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setRandomizedEncryptionRequired(false)
                    .build()
                generator.initialize(spec)
                // The generated pair is stored in the keystore under alias, where loadKeyPair can
                // find it later.
                generator.generateKeyPair()
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        }
    }
}
