package obririo.securitas.apmsecgps;

public class ChieldDropDownData {

	String lockup;
	String data;
	public ChieldDropDownData(String lockup , String data){
		this.lockup=lockup;
		this.data=data;
	}
	/**
	 * @return the lockup
	 */
	public String getLockup() {
		return lockup;
	}
	/**
	 * @param lockup the lockup to set
	 */
	public void setLockup(String lockup) {
		this.lockup = lockup;
	}
	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}
}
