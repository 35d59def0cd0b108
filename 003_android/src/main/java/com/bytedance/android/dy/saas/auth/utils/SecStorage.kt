/*
 * Wraps SharedPreferences so that names and values are both stored obscured. Each key is saved
 * under its SHA-1 hex, and each value is AES-encrypted with a key derived from the plain key name
 * and secKey. Writes go through Editor and take effect only after apply. Reads hash and decrypt
 * the same way, so both sides need the same secKey. Long values are stored as encrypted decimal
 * strings.
 */
package com.bytedance.android.dy.saas.auth.utils

import android.content.SharedPreferences

class SecStorage(
    private val sp: SharedPreferences,
    private val secKey: String
) {
    companion object {
        fun hash(key: String): String =
            EncryptUtils.sha1Hex(key)

        /**
         * The AES key is the first 16 hex characters of SHA-1(key + secKey), which gives a 16-byte
         * key unique to each entry. A null value stays null.
         */
        fun encode(value: String?, key: String, secKey: String): String? =
            value?.let {
                val encryptKey = EncryptUtils
                    .sha1Hex("$key$secKey")
                    .substring(0, 16)
                EncryptUtils.encrypt(value, encryptKey)
            }

        fun decode(encodedValue: String?, key: String, secKey: String): String? =
            encodedValue?.let {
                val encryptKey = EncryptUtils
                    .sha1Hex("$key$secKey")
                    .substring(0, 16)
                EncryptUtils.decrypt(encodedValue, encryptKey)
            }
    }

    class Editor(
        private val edit: SharedPreferences.Editor,
        private val secKey: String
    ) {
        fun putString(key: String, value: String?): Editor {
            // A null value is written as null under the hashed name.
            edit.putString(hash(key), encode(value, key, secKey))
            return this
        }

        fun putLong(key: String, value: Long?): Editor {
            edit.putString(hash(key), encode(value?.toString(), key, secKey))
            return this
        }

        fun apply() {
            edit.apply()
        }
    }

    fun edit(): Editor = Editor(sp.edit(), secKey)

    /**
     * An absent or empty stored string returns defVal, but decryption errors are thrown rather
     * than replaced by the default.
     */
    fun getString(key: String, defVal: String): String? =
        sp.getString(hash(key), null)?.takeIf {
            it.isNotEmpty()
        }?.let {
            decode(it, key, secKey)
        } ?: defVal

    /**
     * Decrypted text that is not a decimal number makes toLong throw.
     */
    fun getLong(key: String, defVal: Long) =
        sp.getString(hash(key), null)?.takeIf {
            it.isNotEmpty()
        }
            ?.let { decode(it, key, secKey) }
            ?.toLong()
            ?: defVal

}
