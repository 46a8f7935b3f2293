/*
 * Turns text into Base64 ciphertext that only the matching RSA private key can open. Each call
 * parses the embedded public key and makes a fresh cipher. The UTF-8 bytes are then cut into
 * chunks that fit one padded RSA block, each chunk is encrypted on its own, and the ciphertexts
 * are joined end to end before a single Base64 encoding.
 */
package com.prinevio.kjj.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters for the server with its RSA public key (RSA/ECB/PKCS1Padding, in
 * blocks of at most 245 bytes for the 2048-bit key), giving Base64 text.
 */
public class RSAUtil {
    /**
     * Base64 of a DER X.509 public key, as the decode and X509EncodedKeySpec below expect.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAueMVu41FYpXH5DDijsft8NR2eKphxnh8IgFxGzgSbWSaNnRFh1uy8xMnfy/IctZEkoTMB4jTRb4BXWzhb46OCX0/KytNbd2ofriozeZMjoaiV+P6FVwnQXfJEvJ+H2VHg0Au8BFInleG44FovQGfEzyUBLfYUndxYcEswR4oLVjO7KpRwIQ7hfk8XZyGFVg/Vx1h1MHXu8SpW673gyarFf0uQBbUG7kHzpKt6/ZJUD3JWk4vgvLQc5ECca7ZzqP1TFGk5pye9ak3To1uIQX1vC39QvofxhZPbsgO8UxccUQIdqnuQzO2g9lw6tI7PoNWGqX0NRQMySEYU3n//jG9pwIDAQAB";
    /**
     * PKCS#1 v1.5 padding takes 11 bytes of each block, so a 256-byte modulus leaves 256 - 11 =
     * 245 bytes of plaintext.
     */
    private static final int MAX_ENCRYPT_BLOCK = 245;

    public static String encryptByPublicKey(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // For example, 600 bytes are split as 245 + 245 + 110. Each chunk gives one
            // modulus-sized block, so 3 × 256 = 768 bytes go to Base64.
            for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure is wrapped unchecked, including null text, so callers need no
            // checked-exception handling.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
