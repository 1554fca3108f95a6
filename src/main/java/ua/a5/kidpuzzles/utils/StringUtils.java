/*
 * Static text helpers: a test for a null or empty string, and reading a whole input stream into
 * one UTF-8 string.
 */
package ua.a5.kidpuzzles.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        // A string of only spaces has a nonzero length, so it counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; null when there is no stream or it
     * cannot be read.
     */
    public static String convertStreamToString(InputStream is) {
        if (is == null) {
            return null;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 only at the end of the stream, and each pass copies only the bytes
            // filled, so a short final read of 100 bytes appends 100 bytes, not 4096.
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // All bytes are decoded once at the end, so a multi-byte character split across two
            // buffer reads still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after either return, so the stream is closed even when reading failed; a
            // failure to close is only printed.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
