/*
 * Robolectric tests of the crypto helpers: AES text and stream round trips and their failure
 * results, DES decryption of hex text under a key taken from SHA-1 and Base64, RSA over text
 * longer than one block, and digests and key generation. Each test builds its own cipher objects,
 * so no state passes between tests.
 */
package com.app.core.util.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.framework.impl.common.StringHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {
    @Test
    public void aesTextRoundTripAndWrongKey() {
        AesCipher aes = new AesCipher();
        String encrypted = aes.encrypt("key", "display test");
        assertNotEquals("display test", encrypted);
        // Decrypting with the same key string must give back the original text exactly.
        assertEquals("display test", aes.decrypt("key", encrypted));
        // a wrong key fails padding: decrypt logs and gives null
        assertNull(aes.decrypt("other", encrypted));
    }

    @Test
    public void aesStreamRoundTrip() throws Exception {
        AesCipher aes = new AesCipher();
        // 5000 bytes of the repeating pattern i * 7, cut to a byte, span many 16-byte blocks and
        // several 512-byte reads.
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
        // encryptStream reports success as a boolean instead of throwing.
        assertEquals(true, aes.encryptStream("k", new ByteArrayInputStream(data), encrypted));
        InputStream in = aes.decryptStream("k", new ByteArrayInputStream(encrypted.toByteArray()));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        // Reads until -1, so the last block, which a decrypting stream hands out only at end of
        // input, is included.
        for (int n; (n = in.read(buffer)) != -1; ) {
            plain.write(buffer, 0, n);
        }
        assertArrayEquals(data, plain.toByteArray());
        // A null input gives false; the call writes into a stream that already holds data, and
        // only the result is checked.
        assertEquals(false, aes.encryptStream("k", null, encrypted));
        // a disk that fills up on the last padded block gives a failure, not a truncated success
        OutputStream full = new OutputStream() {
            // 4992 is 312 whole 16-byte blocks; writes 1 to 4992 see room 4992 down to 1 and pass,
            // and write 4993 sees 0 and throws.
            private int room = 4992;

            @Override
            public void write(int b) throws IOException {
                if (room-- <= 0) {
                    throw new IOException("disk full");
                }
            }
        };
        assertEquals(false, aes.encryptStream("k", new ByteArrayInputStream(data), full));
    }

    @Test
    public void desDecryptsWhatItsKeySchemeEncrypts() throws Exception {
        // DES takes an 8-byte key, so the key is the first 8 characters of the Base64 of the SHA-1
        // of the password; encrypting here with the JDK checks DesCipher against an independent
        // encryption.
        String key = new String(Base64.getEncoder().encode(KeyUtils.sha1Digest("secret"))).substring(0, 8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "DES"),
                new IvParameterSpec("abcdefgh".getBytes()));
        // DesCipher takes the ciphertext as lower-case hex, so the bytes go through
        // StringHelper.bytesToHex.
        String hex = StringHelper.bytesToHex(cipher.doFinal("hello".getBytes()));
        assertEquals("hello", new DesCipher("abcdefgh").decrypt("secret", hex));
    }

    @Test
    public void rsaRoundTripOverSeveralBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives 128-byte RSA blocks at most, while the 30 lines below come to 230
        // characters, so one block cannot hold them.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Keys are passed as text made by TextCodec.encodeBytes from the encoded key bytes.
        String publicKey = new String(TextCodec.encodeBytes(pair.getPublic().getEncoded()));
        String privateKey = new String(TextCodec.encodeBytes(pair.getPrivate().getEncoded()));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            text.append("line ").append(i).append('\n');
        }
        String encrypted = RsaCipher.encrypt(text.toString(), publicKey);
        assertEquals(text.toString(), RsaCipher.decrypt(encrypted, privateKey));
        // Decrypting with the public key fails, and RsaCipher gives null instead of throwing.
        assertNull(RsaCipher.decrypt(encrypted, publicKey));
    }

    @Test
    public void digestsAndKeys() throws Exception {
        // Digests of the input abc, compared as lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringHelper.bytesToHex(Md5Hash.digest("abc".getBytes())));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", StringHelper.bytesToHex(KeyUtils.sha1Digest("abc")));
        // Only the length is checked: 16 bytes, a 128-bit AES key, from the seed.
        byte[] key = KeyUtils.generateKey("AES", "seed".getBytes());
        assertEquals(16, key.length);
    }
}
