package obririo.securitas.rewamp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binds each field to the capitalised JSON key in its SerializedName. The Java field can be
 * renamed freely, but the key string must match the payload exactly. Expose only takes effect when
 * the Gson instance excludes fields without it.
 */
public class ExReportData {

	@SerializedName("Uid")
	@Expose
	private String uid;
	@SerializedName("DocName")
	@Expose
	private String docName;
	/**
	 * EventOn and EventTime arrive as Strings without date parsing, so their format is whatever
	 * the sender wrote.
	 */
	@SerializedName("EventOn")
	@Expose
	private String eventOn;
	@SerializedName("ExceptionMsg")
	@Expose
	private String exceptionMsg;
	@SerializedName("RawData")
	@Expose
	private String rawData;
	@SerializedName("EventTime")
	@Expose
	private String eventTime;

	/**
	 * 
	 * @return The uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * 
	 * @param uid
	 *            The Uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 
	 * @return The docName
	 */
	public String getDocName() {
		return docName;
	}

	/**
	 * 
	 * @param docName
	 *            The DocName
	 */
	public void setDocName(String docName) {
		this.docName = docName;
	}

	/**
	 * 
	 * @return The eventOn
	 */
	public String getEventOn() {
		return eventOn;
	}

	/**
	 * 
	 * @param eventOn
	 *            The EventOn
	 */
	public void setEventOn(String eventOn) {
		this.eventOn = eventOn;
	}

	/**
	 * 
	 * @return The exceptionMsg
	 */
	public String getExceptionMsg() {
		return exceptionMsg;
	}

	/**
	 * 
	 * @param exceptionMsg
	 *            The ExceptionMsg
	 */
	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}

	/**
	 * 
	 * @return The rawData
	 */
	public String getRawData() {
		return rawData;
	}

	/**
	 * 
	 * @param rawData
	 *            The RawData
	 */
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	/**
	 * 
	 * @return The eventTime
	 */
	public String getEventTime() {
		return eventTime;
	}

	/**
	 * 
	 * @param eventTime
	 *            The EventTime
	 */
	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

}
