/*
 * Reads whole text files as UTF-8, taking relative paths under the files folder that init stores.
 */
package com.easemob.luckymoneysdk.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    private static File sFilesDir;

    public static void init(Context context) {
        sFilesDir = context.getFilesDir();
    }

    /**
     * A relative path is taken under the app's files folder.
     */
    public static String readText(String path) throws IOException {
        File file = new File(path);
        if (!file.isAbsolute()) {
            // Before init, sFilesDir is null, and java.io.File then resolves path against the
            // working directory.
            file = new File(sFilesDir, path);
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
