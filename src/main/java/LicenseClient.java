/*
 * Builds an HTTP request to an activation servlet or a product log servlet, posts it through
 * HttpClient, and pulls tagged values out of the text reply into a table. Callers create it with a
 * request type, add parameters, call sendRequest, and then read results with getResponseValue.
 * Values are only present after sendRequest has parsed a reply.
 */
import java.util.Hashtable;

public class LicenseClient{

	public final static int REQUEST_ACTIVATE = 0;
	public final static int REQUEST_LOG = 1;

	/**
	 * Each key is used twice: stripped of its angle brackets and lowercased, it becomes a query
	 * parameter name, and unchanged, it is the marker that surrounds a value in the reply.
	 */
	public final static String PRODUCT_ID_KEY = "<PRODUCT_ID>";
	public final static String CUSTOMER_PIN_KEY = "<CUSTOMER_PIN>";
	public final static String CUSTOMER_SERIAL_KEY = "<CUSTOMER_SERIAL>";
	public final static String COMMENT_KEY = "<COMMENT>";
	public final static String LICENSE_KEY_KEY = "<LICENSE_KEY>";
	public final static String PRODUCT_VERSION_KEY = "<PRODUCT_VERSION>";
	public final static String PRODUCT_TYPE_KEY = "<PRODUCT_TYPE>";
	public final static String VALIDATION_KEY = "<VALIDATION>";

	private String requestPath = "";
	private String basePath = "";
	private String hostName = "";
	private Hashtable responseValues = null;

	private String queryString = "";
	private String serverHost;
	private String licenseKey;
	private String productName;
	private int requestType = REQUEST_ACTIVATE;
	private HttpClient connection;

	public LicenseClient(int requestType, String queryString){
		this.requestType = requestType;
		serverHost = "www.license-server.example";
		licenseKey = "";
		productName = "";
		if(queryString != null){
			this.queryString = queryString;
		}
		responseValues = new Hashtable(20);
	}

	public void sendRequest() throws java.lang.Exception{

		basePath = "";
		hostName = "" + serverHost;

		switch(requestType){

			case REQUEST_ACTIVATE:
				basePath = "/activation";
				requestPath = basePath + "/servlet/ActivationServlet";
				break;
			case REQUEST_LOG:
				basePath = "/activation";
				requestPath = basePath + "/servlet/ProductLogServlet";
				break;
		}

		// Example: after addParameter(PRODUCT_ID_KEY, "301") the query is &product_id=301, so a
		// log request path ends in ProductLogServlet?&product_id=301. With no parameters, no
		// question mark is added.
		requestPath += (queryString.length() > 0 ? "?" : "") + queryString;

		connection = new HttpClient("http://" + hostName, requestPath);
        System.out.println("Connect to: " + "http://" + hostName + requestPath);
		connection.post();

		// no connection

		if(connection.getResponse() == null){
		    responseValues.put(COMMENT_KEY, "Al momento non risultano connessioni Internet disponibili.<br>Attivare una connessione Internet e riprovare");
		    throw(new Exception("Connection Unavailable"));
		}
		
		String response = connection.getResponse();

		// get response values

		if(response != null && response.length() > 0){

            storeResponseValue(response, VALIDATION_KEY);
            // The license key is read from the reply only when validation is VALID.
            if(getResponseValue(VALIDATION_KEY) != null &&
               getResponseValue(VALIDATION_KEY).equals("VALID")){
                storeResponseValue(response, LICENSE_KEY_KEY);
            }
            storeResponseValue(response, COMMENT_KEY);
		}
	}

	public void addParameter(String key, String value){
		queryString += "&" + key.replaceAll("<", "").replaceAll(">", "").toLowerCase() + "=" + value;
	}

	private void storeResponseValue(String response, String key){
		// Takes the text between the first and last marker. Example: in
		// <VALIDATION>VALID<VALIDATION> the marker is at 0 and 17, and 17 is over the key length
		// of 12, so the value is VALID. A missing marker, or a single marker at index 0, stores an
		// empty string.
		if(response.lastIndexOf(key) > key.length()){
            responseValues.put(key,
                response.substring(response.indexOf(key) + key.length(), response.lastIndexOf(key)));
		}
		else{
            responseValues.put(key, "");
		}

	}

	public String getResponseValue(String key){
		try{
			// A key that was never stored gives null from the Hashtable. A null key makes get
			// throw, and the catch turns that into null as well.
			return (String)responseValues.get(key);
		}
		catch(Exception exception){
			return null;
		}
	}
}
