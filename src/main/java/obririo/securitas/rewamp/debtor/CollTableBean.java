package obririo.securitas.rewamp.debtor;

/*
* Debtor Summary column and value holder class
* * Use for create collection summary table for display in UI
* */
public class CollTableBean {

    /**
     * One label/value pair for the summary table. colvalue must be numeric text, because setTable
     * parses it with Double.valueOf.
     */
    private String colName;
    private String colvalue;

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public String getColvalue() {
        return colvalue;
    }

    public void setColvalue(String colvalue) {
        this.colvalue = colvalue;
    }
}
