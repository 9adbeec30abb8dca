/*
 * Holds a debtor collection-detail reply as Gson would bind it: a top-level list under the key
 * DebtorDetailDataResult, each entry a DebtorDetail whose amounts and month name all stay as text.
 * DebtorDetailsActivity reads DebtorDetail objects back from its local database and parses the
 * amounts as numbers itself.
 */
package obririo.securitas.rewamp.debtor.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebtorDetailBean {

    @SerializedName("DebtorDetailDataResult")
    @Expose
    private List<DebtorDetail> debtorDetailDataResult = null;

    public List<DebtorDetail> getDebtorDetailDataResult() {
        return debtorDetailDataResult;
    }

    public void setDebtorDetailDataResult(List<DebtorDetail> debtorDetailDataResult) {
        this.debtorDetailDataResult = debtorDetailDataResult;
    }


    public class DebtorDetail {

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
         * The field name is capitalised, but the JSON key comes from SerializedName, so use getPay
         * and setPay.
         */
        @SerializedName("Pay")
        @Expose
        private String Pay;

        @SerializedName("Tds")
        @Expose
        private String tds;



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

        public String getTds() {
            return tds;
        }

        public void setTds(String tds) {
            this.tds = tds;
        }

        public String getPay() {
            return Pay;
        }

        public void setPay(String pay) {
            Pay = pay;
        }

    }

}
