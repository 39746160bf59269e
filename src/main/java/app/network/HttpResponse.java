/*
 * Describes a Closeable HTTP response with a status message, a body stream, a content type and a
 * success flag.
 */
package app.network;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {
  String getStatusMessage();
  InputStream openStream() throws IOException;
  String getContentType();
  boolean isSuccessful();
}
