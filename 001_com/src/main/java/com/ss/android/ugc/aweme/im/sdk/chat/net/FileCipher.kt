/*
 * Decrypts a file whose body is a 12-byte nonce followed by AES/GCM ciphertext, or copies it
 * unchanged when no key is given. It reports the outcome as a status string instead of throwing
 * for ordinary exceptions. decryptFile opens the streams and handles failures, while
 * getCipherByteData does the cryptography with a key parsed by hexToBytes.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.net

import com.bytedance.common.utility.io.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object FileCipher {

    private fun hexToBytes(hex: String): ByteArray {
        // Each pair of hex digits becomes one byte: "0aff" gives 0x0a and 255.toByte(), which is
        // -1. An odd trailing digit is dropped, and a non-hex pair throws NumberFormatException.
        val length = hex.length / 2
        val bytes = ByteArray(length)
        for (i in bytes.indices) {
            val byteString = hex.substring(2*i, 2*i + 2)
            bytes[i] = byteString.toInt(16).toByte()
        }
        return bytes
    }

    private fun pathToFile(filePath: String?): File {
        return File(filePath ?: "")
    }

    /**
     * Reads the ciphertext from desPath and writes the plaintext to srcPath. desPath must already
     * exist and srcPath must not be blank.
     */
    internal fun decryptFile(desPath: String, srcPath: String, secretKey: String?): String {
        if (!pathToFile(desPath).exists()
            || srcPath.isBlank()) {
            return "decrypt can't start since src/des error"
        }
        if (secretKey == null || secretKey.isEmpty()) {
            // 如果不需要走解密直接复制源文件到目标目录
            val dst = pathToFile(srcPath)
            FileUtils.copyFile(desPath, dst.parent, dst.name)
            return "secretKey empty, only Copy!"
        }
        val inputStream = try {
            FileInputStream(pathToFile(desPath))
        } catch (e: Exception) {
            return "decrypt exception: $e"
        }
        // The input stream is already open at this point, so each failure path closes it before
        // returning or rethrowing.
        val outputStream = try {
            FileOutputStream(pathToFile(srcPath))
        } catch (e: Exception) {
            inputStream.close()
            return "decrypt exception: $e"
        } catch (e: Throwable) {
            inputStream.close()
            throw e
        }
        // Any Exception becomes a message after both streams close, including a failed GCM tag
        // check or a file shorter than the 12-byte nonce. Other Throwables close the streams and
        // then propagate.
        try {
            val cipherText = inputStream.readBytes()
            val bytes = cipherText.getCipherByteData(secretKey)
            outputStream.write(bytes)
        } catch (e: Exception) {
            inputStream.close()
            outputStream.close()
            return "decrypt exception: $e"
        } catch (e: Throwable) {
            inputStream.close()
            outputStream.close()
            throw e
        }
        inputStream.close()
        outputStream.close()
        return "decrypt success"
    }

    // 前 12 字节为 nonce，其余为 AES/GCM 密文
    private fun ByteArray.getCipherByteData(secretKey: String): ByteArray {
        val realData = this
        val keyData = hexToBytes(secretKey)
        val byteData: ByteArray = realData.copyOfRange(12, realData.size)
        val iv = realData.copyOfRange(0, 12)
        val params = IvParameterSpec(iv)
        val key = SecretKeySpec(keyData, "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, params)
        return cipher.doFinal(byteData)
    }
}
