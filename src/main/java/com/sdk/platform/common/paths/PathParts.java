/*
 * Splits a path with java.io.File into folder and last name.
 */
package com.sdk.platform.common.paths;

import java.io.File;

/**
 * Splits a path into its folder ("" when none) and its last name.
 */
public final class PathParts {
    public static String getFolder(String path) {
        String parent = new File(path).getParent();
        // getParent gives null for a bare name such as a.txt, mapped to "", so FilePaths.join then
        // returns the name alone.
        return parent != null ? parent : "";
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
