/*
 * Supplies a File through its single getFile method; each implementation decides which file it
 * returns.
 */
package app.network;

import java.io.File;

public interface CacheFileProvider {
  File getFile();
}
