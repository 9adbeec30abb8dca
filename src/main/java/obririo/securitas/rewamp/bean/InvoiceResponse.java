package obririo.securitas.rewamp.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson maps the Status, Message and Data keys onto these fields. A key missing from the payload
 * leaves its field null.
 */
public class InvoiceResponse {

	/**
	 * Status is a boxed Integer, so it is null when absent. Unboxing it into an int then throws
	 * NullPointerException, so compare it with null first.
	 */
	@SerializedName("Status")
	@Expose
	private Integer status;
	@SerializedName("Message")
	@Expose
	private String message;
	/**
	 * The initializer is null rather than an empty list. A new instance, or a response without
	 * Data, returns null from getData, so check before iterating.
	 */
	@SerializedName("Data")
	@Expose
	private List<Datum> data = null;

	/**
	 * 
	 * @return The status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The Status
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * 
	 * @return The message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 
	 * @param message
	 *            The Message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 
	 * @return The data
	 */
	public List<Datum> getData() {
		return data;
	}

	/**
	 * 
	 * @param data
	 *            The Data
	 */
	public void setData(List<Datum> data) {
		// This stores the given list itself, so later changes to that list show through getData.
		this.data = data;
	}

	/**
	 * Datum is an inner class, not a static one, so Java code must create it through an enclosing
	 * instance, as in response.new Datum(). Every value in it, amounts and dates included, is kept
	 * as the raw String from the payload.
	 */
	public class Datum {

		/**
		 * The field names equal their JSON keys, but Gson reads the SerializedName value, so only
		 * that string has to keep matching the payload.
		 */
		@SerializedName("User_Name")
		@Expose
		private String User_Name;
		@SerializedName("Customer_Code")
		@Expose
		private String Customer_Code;
		@SerializedName("Customer_Name")
		@Expose
		private String Customer_Name;
		@SerializedName("Invoice_Number")
		@Expose
		private String Invoice_Number;
		@SerializedName("Invoice_Sub_Date")
		@Expose
		private String Invoice_Sub_Date;
		@SerializedName("Invoice_Date")
		@Expose
		private String Invoice_Date;
		/**
		 * Invoice_Amount is text, so totals need parsing first, and the caller must handle a blank
		 * or non-numeric amount.
		 */
		@SerializedName("Invoice_Amount")
		@Expose
		private String Invoice_Amount;
		@SerializedName("Approver_Action_Remarks")
		@Expose
		private String Approver_Action_Remarks;
		@SerializedName("Expected_Date_of_Payment")
		@Expose
		private String Expected_Date_of_Payment;
		@SerializedName("Payterm")
		@Expose
		private String Payterm;
		@SerializedName("Doc_ID")
		@Expose
		private String Doc_ID;
		@SerializedName("Attachment")
		@Expose
		private String Attachment;
		@SerializedName("Remark")
		@Expose
		private String Remark;

		/**
		 * 
		 * @return The User_Name
		 */
		public String getUser_Name() {
			return User_Name;
		}

		/**
		 * 
		 * @param User_Name
		 *            The User_Name
		 */
		public void setUser_Name(String User_Name) {
			this.User_Name = User_Name;
		}

		/**
		 * 
		 * @return The Customer_Code
		 */
		public String getCustomer_Code() {
			return Customer_Code;
		}

		/**
		 * 
		 * @param Customer_Code
		 *            The Customer_Code
		 */
		public void setCustomer_Code(String Customer_Code) {
			this.Customer_Code = Customer_Code;
		}

		/**
		 * 
		 * @return The Customer_Name
		 */
		public String getCustomer_Name() {
			return Customer_Name;
		}

		/**
		 * 
		 * @param Customer_Name
		 *            The Customer_Name
		 */
		public void setCustomer_Name(String Customer_Name) {
			this.Customer_Name = Customer_Name;
		}

		/**
		 * 
		 * @return The Invoice_Number
		 */
		public String getInvoice_Number() {
			return Invoice_Number;
		}

		/**
		 * 
		 * @param Invoice_Number
		 *            The Invoice_Number
		 */
		public void setInvoice_Number(String Invoice_Number) {
			this.Invoice_Number = Invoice_Number;
		}

		/**
		 * 
		 * @return The Invoice_Sub_Date
		 */
		public String getInvoice_Sub_Date() {
			return Invoice_Sub_Date;
		}

		/**
		 * 
		 * @param Invoice_Sub_Date
		 *            The Invoice_Sub_Date
		 */
		public void setInvoice_Sub_Date(String Invoice_Sub_Date) {
			this.Invoice_Sub_Date = Invoice_Sub_Date;
		}

		/**
		 * 
		 * @return The Invoice_Date
		 */
		public String getInvoice_Date() {
			return Invoice_Date;
		}

		/**
		 * 
		 * @param Invoice_Date
		 *            The Invoice_Date
		 */
		public void setInvoice_Date(String Invoice_Date) {
			this.Invoice_Date = Invoice_Date;
		}

		/**
		 * 
		 * @return The Invoice_Amount
		 */
		public String getInvoice_Amount() {
			return Invoice_Amount;
		}

		/**
		 * 
		 * @param Invoice_Amount
		 *            The Invoice_Amount
		 */
		public void setInvoice_Amount(String Invoice_Amount) {
			this.Invoice_Amount = Invoice_Amount;
		}

		/**
		 * 
		 * @return The Approver_Action_Remarks
		 */
		public String getApprover_Action_Remarks() {
			return Approver_Action_Remarks;
		}

		/**
		 * 
		 * @param Approver_Action_Remarks
		 *            The Approver_Action_Remarks
		 */
		public void setApprover_Action_Remarks(String Approver_Action_Remarks) {
			this.Approver_Action_Remarks = Approver_Action_Remarks;
		}

		/**
		 * 
		 * @return The Expected_Date_of_Payment
		 */
		public String getExpected_Date_of_Payment() {
			return Expected_Date_of_Payment;
		}

		/**
		 * 
		 * @param Expected_Date_of_Payment
		 *            The Expected_Date_of_Payment
		 */
		public void setExpected_Date_of_Payment(
				String Expected_Date_of_Payment) {
			this.Expected_Date_of_Payment = Expected_Date_of_Payment;
		}

		/**
		 * 
		 * @return The Payterm
		 */
		public String getPayterm() {
			return Payterm;
		}

		/**
		 * 
		 * @param Payterm
		 *            The Payterm
		 */
		public void setPayterm(String Payterm) {
			this.Payterm = Payterm;
		}

		/**
		 * 
		 * @return The Doc_ID
		 */
		public String getDoc_ID() {
			return Doc_ID;
		}

		/**
		 * 
		 * @param Doc_ID
		 *            The Doc_ID
		 */
		public void setDoc_ID(String Doc_ID) {
			this.Doc_ID = Doc_ID;
		}

		/**
		 * 
		 * @return The Attachment
		 */
		public String getAttachment() {
			return Attachment;
		}

		/**
		 * 
		 * @param Attachment
		 *            The Attachment
		 */
		public void setAttachment(String Attachment) {
			this.Attachment = Attachment;
		}

		/**
		 * 
		 * @return The Remark
		 */
		public String getRemark() {
			return Remark;
		}

		/**
		 * 
		 * @param Remark
		 *            The Remark
		 */
		public void setRemark(String Remark) {
			this.Remark = Remark;
		}

	}

}
