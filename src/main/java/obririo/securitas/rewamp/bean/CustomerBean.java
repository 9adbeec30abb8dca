package obririo.securitas.rewamp.bean;

/**
 * One customer or site of the pick lists: its id (tId) and its name.
 */
public class CustomerBean {

    private String tId;
    private String customerName;

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
