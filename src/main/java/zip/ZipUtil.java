/*
 * Extracts a zip archive into a folder. Each entry is streamed to its file through one shared
 * buffer. An entry whose resolved path leaves the destination stops the whole extraction, and
 * every IOException comes out as UncheckedIOException.
 */
package zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping the entries' relative paths.
 */
public class ZipUtil {

    /**
     * Writes every entry of zipPath below destDir, creating folders as needed. A missing or broken
     * archive throws UncheckedIOException, so callers that catch it can report the failure.
     */
    public static void unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        dest.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." and links; an entry such as "../x.png" lands
                // outside destDir and aborts the extraction, with earlier entries left on disk.
                String destPath = dest.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made even when the archive lists no folder entry for them.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os, buffer);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        // read returns -1 at the end of the current entry, so this copies exactly one entry.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
