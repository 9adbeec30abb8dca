/*
 * Wrapper holding one GetTodayKMResult, reachable through a public field of the same name or
 * through its accessors.
 */
package obririo.securitas.util;

public class FirstResponse {
   public GetTodayKMResult GetTodayKMResult;
   public  GetTodayKMResult getGetTodayKMResult(){
       return  this.GetTodayKMResult;
   }
   public void setGetTodayKMResult(GetTodayKMResult getTodayKMResult){
       this.GetTodayKMResult=getTodayKMResult;
   }

}
