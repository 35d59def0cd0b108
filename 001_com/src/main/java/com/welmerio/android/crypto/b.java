/*
 * Encrypts bytes with AES in CBC mode without cipher padding. The input is zero-filled up to a
 * whole block, and the UTF-8 bytes of the given string serve as both key and IV. Any failure is
 * printed and turned into a null return.
 */
package com.welmerio.android.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class b {

    /**
     * AES加密
     */
    public static byte[] a(final String key, final byte[] data) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            final int blockSize = cipher.getBlockSize();
            // A null key or data throws inside the try, so it also produces null rather than an
            // exception.
            int inputSize = data.length;
            // Zero-pad the input up to a whole number of blocks.
            if (inputSize % blockSize != 0) {
                // For example, with 20 bytes and a 16-byte block, 20 % 16 = 4, so 12 bytes are
                // added to make 32.
                inputSize += blockSize - (inputSize % blockSize);
            }
            final byte[] inputRawBytes = new byte[inputSize];
            // The new array starts all zero, so copying data into its front leaves the added bytes
            // as zeros.
            System.arraycopy(data, 0, inputRawBytes, 0, data.length);
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            final IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes("UTF-8"));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, ivSpec);
            return cipher.doFinal(inputRawBytes);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
