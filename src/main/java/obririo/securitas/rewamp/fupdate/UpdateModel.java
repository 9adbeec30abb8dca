/*
 * Carries a version-check reply as Gson binds it from the keys IsMandatory and VersionNumber. Both
 * stay as text, so whoever compares versions or reads the mandatory flag must parse them.
 */
package obririo.securitas.rewamp.fupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateModel {

  @SerializedName("IsMandatory")
  @Expose
  private String IsMandatory;
  @SerializedName("VersionNumber")
  @Expose
  private String VersionNumber;

  public String getIsMandatory() {
    return IsMandatory;
  }

  public void setIsMandatory(String IsMandatory) {
    this.IsMandatory = IsMandatory;
  }

  public String getVersionNumber() {
    return VersionNumber;
  }

  public void setVersionNumber(String VersionNumber) {
    this.VersionNumber = VersionNumber;
  }
}
