/*
 * Provides uppercase hex digests and AES string helpers. encrypt and decrypt mirror each other, so
 * text encrypted with a key comes back from decrypt with the same key.
 */
package com.bytedance.android.dy.saas.auth.utils

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {
    fun sha1Hex(input: String): String = hashString("SHA-1", input)

    fun md5Hex(input: String): String = hashString("MD5", input)

    /**
     * Digests the platform-default-charset bytes of the input and writes each byte as two hex
     * digits, high nibble first. For example, byte -1 gives i = -1, and masking each nibble with
     * 0x0f yields "FF".
     */
    private fun hashString(type: String, input: String): String {
        val hexChars = "0123456789ABCDEF"
        val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            result.append(hexChars[i shr 4 and 0x0f])
            result.append(hexChars[i and 0x0f])
        }

        return result.toString()
    }

    fun decrypt(content: String, key: String): String {
        // The key's UTF-8 bytes are used as they are, so they must be 16, 24 or 32 bytes long or
        // init throws.
        val skey = SecretKeySpec(key.toByteArray(Charset.forName("UTF8")), "AES")
        // The content must be NO_WRAP Base64 as produced by encrypt. A wrong key or corrupt data
        // makes doFinal throw.
        val toBeDecrypted = Base64.decode(content, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, skey)
        return String(cipher.doFinal(toBeDecrypted), Charset.forName("UTF8"))
    }

    fun encrypt(content: String, key: String): String {
        val skey = SecretKeySpec(key.toByteArray(Charset.forName("UTF8")), "AES")
        val bytes = content.toByteArray(Charset.forName("UTF8"))
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skey)
        return Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP)
    }

}
