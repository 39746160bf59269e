/*
 * Opens a URL string as an HttpResponse, throwing IOException when that fails.
 */
package app.network;

import java.io.IOException;

public interface ResponseOpener {
  HttpResponse open(String url) throws IOException;
}
