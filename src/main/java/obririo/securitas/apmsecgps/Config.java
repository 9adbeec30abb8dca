/*
 * Holds the mail sender's address and password as static constants.
 */
package obririo.securitas.apmsecgps;

public class Config {
	public final static String EMAIL="noreply.sender@mailer.example";
	public final static String PASSWORD="YOUR_PASSWORD";
	
}
