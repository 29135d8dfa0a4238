/*
 * Checks that an activation request fails with the message Connection Unavailable and leaves no
 * validation value, with the license host name resolving to loopback.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;

import org.junit.Test;

public class LicenseClientTest {

  @Test
  public void theActivationRequestIsRefused() throws Exception {
    // This precondition keeps the request on the local machine. If the name resolved elsewhere,
    // the test fails here rather than reaching a real server.
    assertTrue(InetAddress.getByName("www.license-server.example").isLoopbackAddress());
    LicenseClient client = new LicenseClient(LicenseClient.REQUEST_LOG, null);
    client.addParameter(LicenseClient.PRODUCT_ID_KEY, "301");
    client.addParameter(LicenseClient.CUSTOMER_SERIAL_KEY, "FREE");
    try {
      client.sendRequest();
      fail();
    } catch (Exception e) {
      assertEquals("Connection Unavailable", e.getMessage());
    }
    assertNull(client.getResponseValue(LicenseClient.VALIDATION_KEY));
  }
}
