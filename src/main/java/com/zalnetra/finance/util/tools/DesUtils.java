/*
 * Encrypts a text with DES under the given key and returns the cipher bytes as hex, two characters
 * per byte.
 */
package com.zalnetra.finance.util.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description DES 加密 of the login: DES/ECB/PKCS5Padding, the key's UTF-8 bytes (8) as the key,
 * the cipher bytes written as UPPERCASE hex.
 */
public class DesUtils {

    public static String encode(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
        // PKCS5 padding rounds the output up to a multiple of 8 bytes, so a 5-byte text gives 8
        // bytes and 16 hex characters. A text that is already a multiple of 8 bytes gains a full
        // extra block.
        byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The mask b & 0xff turns a negative byte into 0 to 255, so byte -1 prints as "FF".
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
