/*
 * Serves a large multi-byte body from a local HttpServer and checks that HttpClient.post succeeds
 * and that getResponse returns exactly the sent text. A read boundary falls inside a character, so
 * the response is correct only if bytes are decoded across reads.
 */
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

public class HttpClientTest {

  @Test
  public void postReadsMultiByteCharactersAcrossReads() throws Exception {
    // 3-byte characters, so reads of 16 KB end inside a character.
    final String body = "\u20ac".repeat(40000);
    // Binding port 0 lets the system pick a free port, which is read back through getAddress for
    // the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      byte[] bytes = body.getBytes("UTF-8");
      exchange.sendResponseHeaders(200, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
    try {
      HttpClient client = new HttpClient("http://"
          + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort(), "log");
      assertTrue(client.post());
      assertTrue("the response differs from what was sent", body.equals(client.getResponse()));
    } finally {
      // Stopping with no delay closes the server even when an assertion failed.
      server.stop(0);
    }
  }
}
