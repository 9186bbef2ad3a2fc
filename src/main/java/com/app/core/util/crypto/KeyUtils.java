package com.app.core.util.crypto;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyUtils {
    public static byte[] sha1Digest(String input) {
        byte[] digest = null;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(input.getBytes());
            digest = sha1.digest();
        } catch (Exception e) {
            Logger.debug(DesCipher.class, ErrorFormatter.formatError(e));
        }
        return digest;
    }

    public static byte[] generateKey(String algorithm, byte[] keyBytes)
            throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance(algorithm);
        // Seeded generator so the same seed yields the same key
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(keyBytes);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }
}
