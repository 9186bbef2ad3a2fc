package com.app.core.util.crypto;

import com.framework.impl.common.ErrorFormatter;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private byte[] iv;
    private static byte[] defaultIv = new byte[16];

    public AesCipher() {
        iv = defaultIv;
    }

    private String encryptToText(String key, byte[] source) {
        String encrypted = null;
        try {
            encrypted = StringHelper.bytesToHex(encryptBytes(Md5Hash.digest(key
                    .getBytes("UTF-8")), source));
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return encrypted;
    }

    private byte[] encryptBytes(byte[] key, byte[] data) {
        byte[] encrypted = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParamSpec);
            encrypted = cipher.doFinal(data);
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return encrypted;
    }

    public final String encrypt(String key, String data) {
        String encrypted = null;
        try {
            encrypted = encryptToText(key, data.getBytes("UTF-8"));
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return encrypted;
    }

    private byte[] decryptBytes(byte[] key, byte[] encrypted) {
        byte[] original = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParamSpec);
            original = cipher.doFinal(encrypted);
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return original;
    }

    private byte[] decryptFromText(String key, String encrypted) {
        byte[] decrypted = null;
        try {
            byte[] encryptedByte = StringHelper.hexToBytes(encrypted);
            decrypted = decryptBytes(Md5Hash.digest(key.getBytes("UTF-8")),
                    encryptedByte);
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return decrypted;
    }

    public final String decrypt(String key, String encrypted) {
        String decrypted = null;
        try {
            decrypted = new String(decryptFromText(key, encrypted), "UTF-8");
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }
        return decrypted;
    }

    public final boolean encryptStream(String key, InputStream is,
            OutputStream os) {
        boolean result = true;
        // 检查输入输出流参数.
        if ((is == null) || (os == null)) {
            return false;
        }

        CipherOutputStream cos = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(Md5Hash.digest(key
                    .getBytes("UTF-8")), "AES");
            IvParameterSpec ivParamSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParamSpec);
            cos = new CipherOutputStream(os, cipher);
            byte[] b = new byte[cipher.getBlockSize() * 512];
            int c = -1;
            // 读取数据到字节数组并加密.
            while ((c = is.read(b)) != -1) {
                cos.write(b, 0, c);
                cos.flush();
            }

            result = true;
        } catch (Exception e) {
            Logger.debug(AesCipher.class, ErrorFormatter.formatError(e));
            result = false;
        } finally {
            // 关闭流.
            if (cos != null) {
                try {
                    cos.close();
                } catch (IOException e1) {
                    // Closing writes the last padded block, so a failure here truncates the output.
                    Logger.debug(AesCipher.class, ErrorFormatter.formatError(e1));
                    result = false;
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public final InputStream decryptStream(String key, InputStream is) {
        CipherInputStream cis = null;
        try {
            byte[] e = Md5Hash.digest(key.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(e, "AES");
            IvParameterSpec ivParamSpec = new IvParameterSpec(this.iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, skeySpec, ivParamSpec);
            cis = new CipherInputStream(is, cipher);
        } catch (Exception e) {
            Logger.debug(this, ErrorFormatter.formatError(e));
        }

        return cis;
    }
}
