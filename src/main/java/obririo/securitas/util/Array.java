/*
 * Plain holder for six String values with public fields plus matching getters and setters; every
 * value, including MaxSpeed and TotalKM, stays a String, so callers parse numbers themselves, and
 * unset fields read as null.
 */
package obririo.securitas.util;

public class Array {
 public String Eid;
 public String IMEINO;

 public String MaxSpeed;
 public String Result;
  public String TodayDate;
 public  String TotalKM;

 public String getEid(){return this.Eid;}
 public void setEid(String _Eid){Eid=_Eid;}

 public  String getIMEINO(){return this.IMEINO;}
 public void setIMEINO(String imei){IMEINO=imei;}

 public  String getMaxSpeed(){return this.MaxSpeed;}
 public void setMaxSpeed(String _MaxSpeed){MaxSpeed=_MaxSpeed;}

 public  String getResult(){return this.Result;}
 public void setResult(String result){this.Result=result;}

 public  String getTodayDate(){return this.TodayDate;}
 public void setTodayDate(String _TodayDate){TodayDate=_TodayDate;}

 public  String getTotalKM(){return this.TotalKM;}
 public void setTotalKM(String _TotalKM){TotalKM=_TotalKM;}

}
