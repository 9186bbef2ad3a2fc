package com.app.core.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hash {
    public static byte[] digest(byte[] text) {
        try {
            byte[] md5Hash = null;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(text);
            md5Hash = messageDigest.digest();
            return md5Hash;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
