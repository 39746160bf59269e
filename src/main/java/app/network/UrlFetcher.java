/*
 * Opens URLs as plain HttpURLConnection GET requests and wraps each connection in a
 * ConnectionResponse.
 */
package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlFetcher implements ResponseOpener {
  @Override
  public HttpResponse open(String url) throws IOException {
    // connect() runs before the wrapping, so a connection failure is thrown as IOException from
    // open itself.
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setRequestMethod("GET");
    conn.connect();
    return new ConnectionResponse(conn);
  }
}
