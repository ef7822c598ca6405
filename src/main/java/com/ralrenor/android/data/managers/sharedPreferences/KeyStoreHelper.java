/*
 * Each encrypt call fetches or creates the key, lets the cipher choose the IV, and returns Base64
 * of the IV followed by the ciphertext and tag. decrypt takes that layout apart again with the key
 * under the same alias.
 */
package com.ralrenor.android.data.managers.sharedPreferences;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts strings with an AES key kept in the Android KeyStore under one alias. encrypt and
 * decrypt give null when the KeyStore cannot do it.
 */
public class KeyStoreHelper {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * decrypt reads the first 12 bytes of the decoded data as the IV, so encrypt's output must
     * start with an IV of exactly that length.
     */
    private static final int IV_LENGTH = 12;

    private final String alias;

    private KeyStoreHelper(String alias) {
        this.alias = alias;
    }

    /**
     * context is unused; each call builds a new helper, and helpers given the same alias share one
     * KeyStore key.
     */
    public static KeyStoreHelper getInstance(Context context, String alias) {
        return new KeyStoreHelper(alias);
    }

    private SecretKey getKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        // The first use of an alias generates the key inside the KeyStore, limited to GCM without
        // padding for encrypt and decrypt; later calls fetch the stored key.
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            generator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return generator.generateKey();
        }
        return (SecretKey) keyStore.getKey(alias, null);
    }

    public String encrypt(String plainText) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            // No IV was supplied, so it is read from the cipher after init and stored in front of
            // the ciphertext for decrypt to find.
            byte[] iv = cipher.getIV();
            // GCM appends the 16-byte tag, so the 5 UTF-8 bytes of "hello" give 21 bytes here, 33
            // with the IV, and 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted);
            return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null plainText, yields null, so callers must check for it.
            return null;
        }
    }

    public String decrypt(String cipherText) {
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The 128-bit tag length matches what encrypt produced, and the IV is taken from bytes
            // 0 to 11 of the decoded data.
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            // The bytes after the IV are the ciphertext plus tag; input that is shorter, altered
            // or made with another key throws and returns null.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
