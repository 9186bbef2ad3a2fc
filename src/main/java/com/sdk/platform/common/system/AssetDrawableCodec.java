package com.sdk.platform.common.system;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sdk.base.core.Releasable;
import com.sdk.base.core.files.FilePaths;
import com.framework.impl.common.Logger;
import com.framework.impl.common.StringHelper;
import com.app.core.util.crypto.AesCipher;
import com.app.core.util.crypto.Md5Hash;
import com.sdk.platform.common.paths.PathParts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetDrawableCodec implements Releasable {

    private AesCipher streamCipher = null;

    public AssetDrawableCodec() {
        this.streamCipher = new AesCipher();
    }

    /**
     * Loads an encoded drawable from the assets. The asset is named by the hex MD5 of the
     * file name plus ".dat", inside the same folder.
     *
     * @param context  the context
     * @param rootPath the root path
     * @return the drawable, or null if it could not be read
     */
    public final Drawable loadDrawable(Context context, String rootPath) {
        Drawable drawable = null;
        String fileFold = PathParts.getFolder(rootPath);
        String fileName = PathParts.getFileName(rootPath);

        // encodeFiles derives the same name from the bare file name, so both must keep this
        // scheme; getBytes() uses the default charset, so a non-ASCII name may hash differently on
        // another platform.
        String key = StringHelper.bytesToHex(Md5Hash.digest(fileName.getBytes()));
        String assetName = FilePaths.join(fileFold, key + ".dat");

        InputStream oriStream = null;
        InputStream encStream = null;

        // Any failure, such as a missing asset, a wrong key or an undecodable image, is swallowed
        // and null is returned.
        try {
            encStream = context.getAssets().open(assetName);
            // Must be the same key string encodeFiles uses, or decoding fails and null is
            // returned.
            oriStream = this.streamCipher.decryptStream("ASSET_KEY_PLACEHOLDER", encStream);
            drawable = Drawable.createFromStream(oriStream, null);
        } catch (Exception ignored) {

        } finally {
            // The decrypted stream is closed first, then the raw asset stream; errors on close are
            // ignored.
            if (oriStream != null) {
                try {
                    oriStream.close();
                } catch (Exception ignored) {
                }
            }
            if (encStream != null) {
                try {
                    encStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return drawable;
    }

    /**
     * Encodes a file, or every file below a folder, into the destination folder.
     *
     * @param source      the source
     * @param destination the destination
     */
    public final void encodeFiles(String source, String destination) {
        File sourceFile = new File(source);
        File destFile = new File(destination);

        // Only the file name is hashed, so two files with the same name written into one
        // destination overwrite each other; a path that is neither file nor folder does nothing.
        if (sourceFile.isFile()) {
            String sourceFilePath = sourceFile.getAbsolutePath();
            String tempFile = sourceFile.getAbsolutePath();
            String key = PathParts.getFileName(tempFile);
            String fileName = StringHelper.bytesToHex(Md5Hash.digest(key.getBytes()));
            String sourceDir = destination;
            String sourceFileName = fileName + ".dat";
            Logger.error(null, sourceFileName + "" + " <- " + key);
            File encFile = new File(sourceDir, sourceFileName);
            // An existing .dat file is truncated and rewritten by the stream below.
            if (!encFile.exists()) {
                try {
                    encFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A failed encryption, which encryptStream logs, deletes the empty or partial output.
            boolean encoded = false;
            try (InputStream fis = new FileInputStream(tempFile);
                    OutputStream fos = new FileOutputStream(encFile)) {
                try {
                    encoded = streamCipher.encryptStream("ASSET_KEY_PLACEHOLDER", fis, fos);
                } catch (Exception ignored) {

                }
                fos.flush();
                fos.close();
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!encoded) {
                encFile.delete();
            }
            System.out.println((encoded ? "Encode File:" : "Encode failed:") + sourceFilePath);
        } else if (sourceFile.isDirectory()) {
            if (!sourceFile.exists()) {
                sourceFile.mkdir();
            }
            if (!destFile.exists()) {
                // mkdir creates one level only, so the destination's parent must already exist.
                destFile.mkdir();
            }
            File[] contents = sourceFile.listFiles();

            if (contents != null) {
                for (File file : contents) {
                    String tempDirectory = file.getAbsolutePath();
                    String directory = PathParts.getFileName(tempDirectory);
                    String newDir = destination;
                    // Subfolders are mirrored by name under the destination; plain files go
                    // straight into it.
                    if (file.isDirectory()) {
                        newDir = new File(destination, directory).toString();
                    }
                    encodeFiles(file.getAbsolutePath(), newDir);
                }
            }
        }
    }

    @Override
    public final void release() {
        this.streamCipher = null;
    }
}
