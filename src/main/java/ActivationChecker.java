/**
 * Periodically contacts the product log server until it answers VALID.
 */

public class ActivationChecker extends Thread{

	private boolean finished = false;

	public ActivationChecker(){
		setPriority(MIN_PRIORITY);
	}

	/**
	 * Starts the activation checker, unless it is 
	 * already running or it has already been finished
	 */
	public void startIfIdle(){
		try{
			if(!isAlive() && !isInterrupted()){
				start();
			}
		}
		catch(Exception ex){}
	}

	/**
	 * Checks for activation updates
	 */
	public void run(){
		while(!finished){
			try{
				LicenseClient client = new LicenseClient(LicenseClient.REQUEST_LOG, null);
		        client.addParameter(LicenseClient.PRODUCT_ID_KEY, "301");
                client.addParameter(LicenseClient.CUSTOMER_SERIAL_KEY, "FREE");
                client.addParameter(LicenseClient.PRODUCT_VERSION_KEY, "3.0.2");
                client.addParameter(LicenseClient.PRODUCT_TYPE_KEY, "TCHAT_EDITOR");
		        client.sendRequest();
                if(client.getResponseValue(LicenseClient.VALIDATION_KEY).equals("VALID")){
                	finished = true;
				}
			}
			catch(Exception ex){}
            try{
            	sleep(5*60*1000);
            }
            catch(InterruptedException ex){}
        }
	}
}
