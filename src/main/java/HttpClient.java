import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

/**
 * Java class for communication with an http server
 */
public class HttpClient {
  /**
  * server host name
  */
  private String hostName;

  /**
  * server url
  */
  private String path;

  /**
  * parameters for the post request
  * [String name] -> [String value]
  * [String name] -> [Collection&lt;String value&gt;]
  */
  private Map requestParams;

  /**
  * server response cookie string
  */
  private String cookie;

  /**
  * server response string body
  */
  private String response;

  /**
  * server response http return code, -1 if nothing was returned
  */
  private int httpReturnCode;

  /**
  * error description
  */
  private String error;

  /**
  * exception
  */
  private Exception exception;

  /**
  * enable cachine, default false
  */
  private boolean useCache = false;

  /**
  * follow redirects, default true
  */
  private boolean followRedirect = true;




  /**
  * Construct httpClient with default host and port
  * "http://localhost:8080"
  */
  public HttpClient() {
    this("http://localhost:8080");
  }

  /**
   * @param protocolAndHostNameAndPortReference protocoll://host:port of the server
  */
  public HttpClient(String protocolAndHostNameAndPortReference) {
    this(protocolAndHostNameAndPortReference, null);
  }
  /**
  * @param protocolAndHostNameAndPortReference protocoll://host:port of the server
  * @param pathReference path on the server
  */
  public HttpClient(String protocolAndHostNameAndPortReference, String pathReference) {
    this(protocolAndHostNameAndPortReference, pathReference, null);
  }

  /**
  * @param protocolAndHostNameAndPortReference protocoll://host:port of the server
  * @param pathReference path on the server
  * @param requestParamsReference request uri parameters
  */
  public HttpClient(String protocolAndHostNameAndPortReference, String pathReference,
                      Map requestParamsReference) {
    // post joins this directly with path, which always starts with '/', so a trailing '/' here
    // produces a double slash.
    this.hostName = protocolAndHostNameAndPortReference;
    setPath(pathReference);
    this.requestParams = requestParamsReference;
  }




  /*****************************************************************************
  * GET/SET
  * ***************************************************************************/

  /**
  * get server host name
  */
  public String getHostName() {
    return hostName;
  }

  /**
  * set server host name
  */
  public void setHostName(String hostNameReference) {
    this.hostName = hostNameReference;
  }

  /**
  * @return String path to the page at the server
  */
  public String getPath() {
    return path;
  }

  /**
  * @return Map request parameters
  */
  public Map getRequestParams() {
    return requestParams;
  }

  /**
  * Set path to the apge at the server
  * Appends '/' if path does not begin a '/'
  * @param pathReference
  */
  public void setPath(String pathReference) {
    // null or "" becomes "/", "chat" becomes "/chat", and "/chat" stays as it is.
    if ((pathReference == null) || (pathReference.length() < 1) )
      pathReference = "/";
    else
      if ('/' != pathReference.charAt(0))
        pathReference = ("/" + pathReference);
    this.path = pathReference;
  }

  /**
  * set path and request uri parameters
  */
  public void setPathAndParams(String pathReference, Map requestParamsReference) {
    setPath(pathReference);//appends '/' if not existend
    setRequestParams(requestParamsReference);
  }

  /**
  * set request uri parameters
  * @param requestParamsReference
  */
  public void setRequestParams(Map requestParamsReference) {
    requestParams = requestParamsReference;
  }

  /**
  * server response cookie string
  */
  public String getCookie() {
    return cookie;
  }

  /**
  * error description
  */
  public String getError() {
    return error;
  }

  /**
  * server response http return code, -1 if nothing was return
  */
  public int getHttpReturnCode() {
    return httpReturnCode;
  }

  /**
  * server response string body
  */
  public String getResponse() {
    return response;
  }

  /**
  * @return Exception causes by post error, if error happen
  */
  public Exception getException() {
    return exception;
  }

  /**
  * @return boolean true if post follows redirects
  */
  public boolean isFollowRedirect() {
    return followRedirect;
  }

  /**
  * @return boolean true if post reads out caches
  */
  public boolean isUseCache() {
    return useCache;
  }

  /**
  * enable redirect, default true
  */
  public void setFollowRedirect(boolean followRedirectReference) {
    followRedirect = followRedirectReference;
  }

  /**
  * enable cachine, default false
  */
  public void setUseCache(boolean useCacheReference) {
    useCache = useCacheReference;
  }





  /*****************************************************************************
  * Request Handling
  * ***************************************************************************/

  /**
  * creates the url-encoded parameter string for a post request
  */
  public String encodeParams() {

    // With no parameters the result is empty.
    if (requestParams == null) return "";

    String encodedKey, encodedValue;
    Object value;
    StringBuffer buffy = new StringBuffer(1024 * 4);

    synchronized (buffy) {
      Object[] p_names = requestParams.keySet().toArray();

      if (p_names != null) {

        // Set the parameter array
        int size = p_names.length;

        for (int j = 0; j < size; j++) {
          // Keys that are not strings are skipped.
          if (!(p_names[j] instanceof String)) {
            continue;
          }

          // Encode the key name
          try {
            // URLEncoder turns spaces into '+' and other reserved characters into %XX escapes.
            encodedKey = URLEncoder.encode((String) p_names[j]);
          } catch (Exception e) {
            continue;
          }

          // Set the value, type is object
          value = requestParams.get(p_names[j]);
          // Values that are neither a String nor a Collection are dropped.
          if (value instanceof String) {
            try {
              encodedValue = URLEncoder.encode((String) value);
            } catch (Exception e) {
              continue;
            }
            // Every pair is prefixed with '&', so the result starts with '&'; a map giving a=1
            // then b=[x,y] yields "&a=1&b=x&b=y".
            buffy.append('&');
            buffy.append(encodedKey);
            buffy.append('=');
            buffy.append(encodedValue);
          }
          else
          if (value instanceof Collection) {
            Object[] os = ((Collection) value).toArray();
            for (int i=0; i<os.length;i++) {
              if (os[i] instanceof String) {
                try {
                  encodedValue = URLEncoder.encode((String) os[i]);
                } catch (Exception e) {
                  continue;
                }
                buffy.append('&');
                buffy.append(encodedKey);
                buffy.append('=');
                buffy.append(encodedValue);
              }
            }
          }
        }
      }
    }
    if (buffy.length() == 0) return "";
    return buffy.toString();
  }

  /**
  *
  * Sends the request to the server and stores the textual response.
  * if a post error occurs check the error getter
  * @return true on success, false on error
  */
  public boolean post() {
    HttpURLConnection con;
    PrintStream os = null;
    BufferedInputStream bis;
    // Clears previous results so the getters describe only this call; the cookie is kept across
    // calls.
    response = null;
    httpReturnCode = -1;
    error = null;
    exception = null;
    String queryString=encodeParams();

    try {
      URL reqURL = new URL(getHostName() + getPath());
      con = (HttpURLConnection) reqURL.openConnection();
    }
    catch (Exception e) {
      error = e.getMessage();
      exception = e;
      return false;
    }

    try {
      con.setRequestMethod("POST");
      con.setDoOutput(true); // Triggers POST.
      con.setDoInput(true);
      con.setUseCaches(useCache);
      // setFollowRedirects is static, so this changes the redirect default for every
      // HttpURLConnection in the JVM, not just this one.
      con.setFollowRedirects(followRedirect);
      con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");

      // Sends back the cookie from the previous response, which carries a session across posts on
      // the same client.
      if (cookie != null)
        con.setRequestProperty("Cookie", cookie);

      con.setRequestProperty("Content-length", String.valueOf(queryString.length()));

      // The body must be fully written before the response is requested.
      os = new PrintStream(new BufferedOutputStream(con.getOutputStream(), 8 * 1024));
      String postBody = encodeParams();
      if (postBody != null) {
        os.println();
        os.print(postBody);
      }
      os.flush();
      os.close();

      // Asking for the response sends the request and reads the status line.
      con.getResponseMessage();
      httpReturnCode = con.getResponseCode();

      // get/lookout for a new cookie
      String cookieString = con.getHeaderField("Set-Cookie");
      if (cookieString != null)
        cookie = cookieString;

      // For error statuses getInputStream throws, so post returns false while httpReturnCode
      // already holds the status.
      bis = new BufferedInputStream(con.getInputStream(), 32 * 1024);
      // available() only sets the starting capacity; the loop reads until end of stream, and the
      // bytes are decoded at once, so a character split between two reads stays whole.
      ByteArrayOutputStream buffy = new ByteArrayOutputStream(bis.available());
      byte []b = new byte[16 * 1024];
      int bytesWritten;
      while (-1 != (bytesWritten = bis.read(b, 0, b.length)))
        buffy.write(b,0,bytesWritten);
      response = buffy.toString();
    }
    catch (Exception e) {
      error = e.getMessage();
      exception = e;
      return false;
    }
    finally {
      // con is always assigned here, because a failed open returned before this block.
      con.disconnect();
    }
    return true;
  }
  
  public String toString() {
    StringBuffer buffy = new StringBuffer(8192);
    synchronized (buffy) {
        buffy.append("Cokie: ").append(getCookie());
        buffy.append("\nError: ").append(getError());
        buffy.append("\nException: ").append(getException());
        buffy.append("\nFollowRedirect: ").append(isFollowRedirect());
        buffy.append("\nHostName: ").append(getHostName());
        buffy.append("\nHttpReturnCode: ").append(getHttpReturnCode());
        // Encodes the parameters again for display.
        buffy.append("\nParameter: ").append(encodeParams());
        buffy.append("\nRequestParams: ").append(getRequestParams());
        buffy.append("\nRequestUrl: ").append(getPath());
        buffy.append("\nUseCache: ").append(isUseCache());
    }
    return buffy.toString();
  }
}
