package com.app.core.util.crypto;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    private String key = "gmlibcom";

    public DesCipher() {
    }

    public DesCipher(String value) {
        if (StringHelper.isBlank(value)) {
            return;
        }

        // Pad or cut the value to exactly 8 characters
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < 8; ++i) {
            if (i < value.length()) {
                sb.append(value.charAt(i));
            } else {
                sb.append('x');
            }
        }
        key = sb.toString();
    }

    private static String deriveKey(String key) {
        String derivedKey = null;
        try {
            byte[] sha1Hash = KeyUtils.sha1Digest(key);
            derivedKey = new String(TextCodec.encodeBytes(sha1Hash));
            if (derivedKey.length() > 8) {
                derivedKey = derivedKey.substring(0, 8);
            }
        } catch (Exception e) {
            Logger.debug(DesCipher.class, ErrorFormatter.formatError(e));
        }
        return derivedKey;
    }

    public final String decrypt(String key, String encoded)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // DES algorithm requires a 8 byte key
        String derivedKey = deriveKey(key);
        byte[] desKey = derivedKey.getBytes();
        byte[] dec = StringHelper.hexToBytes(encoded);

        // Setup IV and key
        IvParameterSpec iv = new IvParameterSpec(this.key.getBytes());
        SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        byte[] utf8 = cipher.doFinal(dec);

        return new String(utf8, Charset.forName("UTF-8"));
    }
}
