/*
 * Builds a path string from a folder and a name through java.io.File.
 */
package com.sdk.base.core.files;

import java.io.File;

/**
 * Joins a folder and a name with one separator; an empty folder gives the name alone.
 */
public final class FilePaths {
    public static String join(String folder, String name) {
        // Example: join("a", "b") gives a/b and join("", "b") gives b; a null folder throws
        // NullPointerException.
        return folder.length() == 0 ? name : new File(folder, name).getPath();
    }
}
