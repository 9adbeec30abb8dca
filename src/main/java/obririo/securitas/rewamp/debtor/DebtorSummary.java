/*
 * Gson model for the collection summary response: the outer class holds the list found under the
 * JSON key "DebtorSummaryDataResult", and each element carries one period's amounts. All amounts
 * are kept as strings, and DebtorActivity parses them when it builds its table.
 */
package obririo.securitas.rewamp.debtor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebtorSummary {

    /**
     * If the key is absent from the JSON the list stays null, so callers must handle null as well
     * as empty.
     */
    @SerializedName("DebtorSummaryDataResult")
    @Expose
    private List<DebtorSummaryDataResult> debtorSummaryDataResult = null;

    public List<DebtorSummaryDataResult> getDebtorSummaryDataResult() {
        return debtorSummaryDataResult;
    }

    public void setDebtorSummaryDataResult(List<DebtorSummaryDataResult> debtorSummaryDataResult) {
        this.debtorSummaryDataResult = debtorSummaryDataResult;
    }
    /**
     * Every amount is a String; setTable turns it into a number with Double.valueOf and shows
     * blank for text that is not numeric.
     */
    public class DebtorSummaryDataResult {

        @SerializedName("Bill")
        @Expose
        private String bill;
        @SerializedName("Ded")
        @Expose
        private String ded;
        @SerializedName("Due")
        @Expose
        private String due;
        @SerializedName("MonthName")
        @Expose
        private String monthName;
        @SerializedName("OnAccount")
        @Expose
        private String onAccount;

        /**
         * The JSON key comes from the annotation, so the capitalised field name does not affect
         * mapping.
         */
        @SerializedName("Pay")
        @Expose
        private String Pay;

        public String getBill() {
            return bill;
        }

        public void setBill(String bill) {
            this.bill = bill;
        }

        public String getDed() {
            return ded;
        }

        public void setDed(String ded) {
            this.ded = ded;
        }

        public String getDue() {
            return due;
        }

        public void setDue(String due) {
            this.due = due;
        }

        public String getMonthName() {
            return monthName;
        }

        public void setMonthName(String monthName) {
            this.monthName = monthName;
        }

        public String getOnAccount() {
            return onAccount;
        }

        public void setOnAccount(String onAccount) {
            this.onAccount = onAccount;
        }

        public String getPay() {
            return Pay;
        }

        public void setPay(String pay) {
            Pay = pay;
        }
    }

}
