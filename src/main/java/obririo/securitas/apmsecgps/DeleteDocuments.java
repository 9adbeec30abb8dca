/*
 * Carries eight string values: sync id, document type, eid, number of days, last update, active
 * flag, role id and field. Each has a plain setter and getter. Every field starts as an empty
 * string, so getters return "" rather than null until a setter stores null. Nothing is parsed or
 * checked, so the day count and the active flag stay text and callers must convert them.
 */
package obririo.securitas.apmsecgps;

public class DeleteDocuments {
    String syncId="";
    String documentType="";

    String eid="";
    /**
     * Kept as text. A caller needing a number must parse it and handle an empty or non-numeric
     * value.
     */
    String NoOfDays="";
    String LastUpdate="";
    String IsActive="";

    String RoleId="";
    String Field="";

    public void setSyncId(String syncId)
    {
        this.syncId=syncId;

    }
    public String getSyncId()
    {
        return syncId;
    }
    public void setDocumentType(String documentType)
    {
        this.documentType=documentType;

    }
    public String getDocumentType()
    {
        return documentType;
    }

    public void setEid(String eid)
    {
        this.eid=eid;
    }

    public String getEid()
    {
        return eid;
    }


    public void setNoOfDays(String NoOfDays)
    {
        this.NoOfDays=NoOfDays;

    }
    public String getNoOfDays()
    {
        return NoOfDays;
    }

    public void setLastUpdate(String LastUpdate)
    {
        this.LastUpdate=LastUpdate;

    }
    public String getLastUpdate()
    {
        return LastUpdate;
    }

    public void setIsActive(String IsActive)
    {
        this.IsActive=IsActive;

    }
    public String getIsActive()
    {
        return IsActive;
    }

    public void setRoleId(String RoleId)
    {
        this.RoleId=RoleId;

    }
    public String getRoleId()
    {
        return RoleId;
    }

    public void setField(String Field)
    {
        this.Field=Field;

    }
    public String getField()
    {
        return Field;
    }
}
