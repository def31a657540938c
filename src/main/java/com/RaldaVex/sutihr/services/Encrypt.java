package com.RaldaVex.sutihr.services;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with one fixed app key. The same text always encrypts to the same result, which the
 * offline caches rely on: their file names are the encrypted form of fixed labels such as
 * "ContactsFile". The result is URL-safe Base64 on one line, so it is usable as a file name and
 * as a preference value.
 */
public class Encrypt {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final SecretKeySpec KEY =
            new SecretKeySpec("RaldaVexSutiHR16".getBytes(StandardCharsets.UTF_8), "AES");

    /**
     * null stays null.
     */
    public String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Accepts the URL-safe form made by encrypt and also standard Base64 (with or without line
     * breaks), the form the SSO page hands to ClientWebViewLogin. null stays null; "" and text
     * that is not a valid encryption give "".
     */
    public String decrypt(String encryptedText) {
        if (encryptedText == null) {
            return null;
        }
        try {
            String urlSafe = encryptedText.trim().replace('+', '-').replace('/', '_');
            byte[] encrypted = Base64.decode(urlSafe, Base64.URL_SAFE);
            if (encrypted.length == 0) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }
}
