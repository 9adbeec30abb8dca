/*
 * Holds one entity's settings as text: each field is a public String, and each get/set pair reads
 * or writes its field directly. Nothing is converted, defaulted or checked, so every field is null
 * until assigned, and whatever is stored, null or any text, comes back unchanged. Direct field
 * access and the accessors share the same state. For several pairs, the property name seen through
 * the accessors differs from the field name, so reflection on fields and JavaBeans introspection
 * see different names for the same value.
 */
package obririo.securitas.rewamp.bean;

public class EntityInfoBean {

	/**
	 * Code that reaches the fields directly must use these spellings, which for CreatdDat, webHad,
	 * UsrID, localfilesystem, UVUserField, angl, Tim and Distanc differ from their accessor names.
	 */
	public String EID;
	public String Cod;
	public String Name;
	public String isAuth;
	public String AccountTyp;
	public String CreatdDat;
	public String addsticker;
	public String URL;
	public String theme;
	public String pVisit;
	public String webHad;
	public String logo;
	public String footer;
	public String UsrID;
	/**
	 * minchar and maxchar are kept as text, with no check that either is numeric or that one is
	 * not above the other; any numeric use must parse them.
	 */
	public String minchar;
	public String maxchar;
	public String isWorkFlow;
	public String headerImage;
	public String headerstrip;
	public String layout;
	public String defaultpage;
	
	public String MapHomePage;
	public String MapReportPage;
	
	public String UVUserField;
	public String UVVehicleField;
	public String UVDTyp;
	
	public String VIVehicleField;
	public String VIImeiField;
	public String VIDTyp;
	
	public String mapType;
	public String isgpsactivated;
	public String APIKey;
	public String localfilesystem;
	
	public String domainname;
	/**
	 * The start and end values have no enforced format and no ordering check between them, so an
	 * end earlier than the start is stored as given.
	 */
	public String UVStartDateTime;
	public String UVEndDateTime;
	
	public String CurStatus;
	
	public String VIDriverNamefield;
	public String VIDrivermnofield;
	
	public String AppType;
	public String wserrorEmail;
	
	public String SMSAlertMNo;
	public String MailAlertID;

	/**
	 * Stored as text, so a caller needing seconds must parse it: Integer.parseInt on "30" gives
	 * 30, while null or "" throws NumberFormatException.
	 */
	public String ReloadSeconds;
	public String Startmonth;
	public String Endmonth;
	public String FtpFolder;
	public String CheckDeviceReg;
	/**
	 * These flag-like fields accept any text, and calling equals on one that was never set throws
	 * NullPointerException.
	 */
	public String EnablMap;
	public String EnablTracking;
	public String angl;
	public String Tim;
	public String Distanc;

	public String getEID() {
		return EID;
	}

	/**
	 * The parameter eID differs from the field EID only in case, which Java treats as a separate
	 * name, so the bare assignment reaches the field; a parameter named exactly EID would need
	 * this. to avoid assigning it to itself.
	 */
	public void setEID(String eID) {
		EID = eID;
	}

	public String getCod() {
		return Cod;
	}

	public void setCod(String cod) {
		Cod = cod;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public String getAccountTyp() {
		return AccountTyp;
	}

	public void setAccountTyp(String accountTyp) {
		AccountTyp = accountTyp;
	}

	/**
	 * JavaBeans introspection names this pair creatdDate, while the field it reads is CreatdDat.
	 */
	public String getCreatdDate() {
		return CreatdDat;
	}

	public void setCreatdDate(String creatdDat) {
		CreatdDat = creatdDat;
	}

	public String getAddsticker() {
		return addsticker;
	}

	public void setAddsticker(String addsticker) {
		this.addsticker = addsticker;
	}

	public String getDomainname() {
		return domainname;
	}

	public void setDomainname(String domainname) {
		this.domainname = domainname;
	}

	/**
	 * Introspection keeps URL as the property name because its first two letters are capitals,
	 * whereas getTheme yields theme.
	 */
	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	/**
	 * The letter after get is lowercase, so the bean property name is pVisit, matching the field.
	 */
	public String getpVisit() {
		return pVisit;
	}

	public void setpVisit(String pVisit) {
		this.pVisit = pVisit;
	}

	/**
	 * Exposed as property webHead while the field is webHad.
	 */
	public String getWebHead() {
		return webHad;
	}

	public void setWebHead(String webHad) {
		this.webHad = webHad;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	/**
	 * Property userID, backed by the field UsrID.
	 */
	public String getUserID() {
		return UsrID;
	}

	public void setUserID(String userID) {
		UsrID = userID;
	}

	/**
	 * Property localLileSystem, backed by the field localfilesystem.
	 */
	public String getLocalLileSystem() {
		return localfilesystem;
	}

	public void setLocalLileSystem(String localfilesystem) {
		this.localfilesystem = localfilesystem;
	}

	public String getMinchar() {
		return minchar;
	}

	public void setMinchar(String minchar) {
		this.minchar = minchar;
	}

	public String getMaxchar() {
		return maxchar;
	}

	public void setMaxchar(String maxchar) {
		this.maxchar = maxchar;
	}

	public String getIsWorkFlow() {
		return isWorkFlow;
	}

	public void setIsWorkFlow(String isWorkFlow) {
		this.isWorkFlow = isWorkFlow;
	}

	public String getHeaderImage() {
		return headerImage;
	}

	public void setHeaderImage(String headerImage) {
		this.headerImage = headerImage;
	}
	
	public String getHeaderStrip(){
		return headerstrip;
	}
	
	public void setHeaderStrip(String headerstrip){
		this.headerstrip = headerstrip;
	}
	
	public String getUVDTyp() {
		return UVDTyp;
	}

	public void setUVDTyp(String uVDTyp) {
		UVDTyp = uVDTyp;
	}
	
	
	
	/**
	 * Introspection leaves UVUsrField unchanged because of its two leading capitals, but the field
	 * behind it is UVUserField.
	 */
	public String getUVUsrField() {
		return UVUserField;
	}

	public void setUVUsrField(String uVUserField) {
		UVUserField = uVUserField;
	}

	public String getUVVehicleField() {
		return UVVehicleField;
	}

	public void setUVVehicleField(String uVVehicleField) {
		UVVehicleField = uVVehicleField;
	}
	
	public String getVIDTyp() {
		return VIDTyp;
	}

	public void setVIDTyp(String vIDTyp) {
		VIDTyp = vIDTyp;
	}
	
	
	public String getVIVehicleField() {
		return VIVehicleField;
	}

	public void setVIVehicleField(String vIVehicleField) {
		VIVehicleField = vIVehicleField;
	}
	
	
	public String getVIImeiField() {
		return VIImeiField;
	}

	public void setVIImeiField(String vIImeiField) {
		VIImeiField = vIImeiField;
	}

	public String getIsgpsactivated(){
		return isgpsactivated;
	}
	
	public void setIsgpsactivated(String isgpsactivated){
		this.isgpsactivated = isgpsactivated;
	}
	
	public String getMapType(){
		return mapType;
	}
	
	public void setMapType(String mapType){
		this.mapType = mapType;
	}
	
	public String getAPIKey(){
		return APIKey;
	}
	
	public void setAPIKey(String apiKey){
		this.APIKey = apiKey;
	}
	
	
	public String getUVStartDateTime() {
		return UVStartDateTime;
	}

    public void setUVStartDateTime(String uVStartDateTime) {
		UVStartDateTime = uVStartDateTime;
	}
    
   public String getUVEndDateTime() {
		return UVEndDateTime;
	}

   public void setUVEndDateTime(String uVEndDateTime) {
		UVEndDateTime = uVEndDateTime;
	}
   
   public String getCurStatus() {
		return CurStatus;
	}

 /**
  * The parameter has the field's exact name and shadows it, so this. is what makes the assignment
  * reach the field; without it CurStatus would stay unchanged.
  */
 public void setCurStatus(String CurStatus) {
		this.CurStatus = CurStatus;
	}
   
   public String getVIDriverNamefield() {
		return VIDriverNamefield;
	}
   
    public void setVIDriverNamefield(String VIDriverNamefield){
	   this.VIDriverNamefield = VIDriverNamefield;
   }
    
   public String getVIDrivermnofield(){
	   return VIDrivermnofield;
   }
   
   public void setVIDrivermnofield(String VIDrivermnofield){
	   this.VIDrivermnofield = VIDrivermnofield;
   }
   
   public String getAppType(){
	   return AppType;
   }
   
   public void setAppType(String AppType){
	   this.AppType = AppType;
   }
   
   public String getWserrorEmail(){
	   return wserrorEmail;
   }
   
   public void setWserrorEmail(String wserrorEmail){
	   this.wserrorEmail = wserrorEmail;
   }
   
   public String getSMSAlertMNo(){
	  return SMSAlertMNo;
   }
   
   public void setSMSAlertMNo(String SMSAlertMNo){
	   this.SMSAlertMNo = SMSAlertMNo;
   }
   
   public String getMailAlertID(){
	   return MailAlertID;
   }
   
   public void setMailAlertID(String MailAlertID){
	   this.MailAlertID = MailAlertID;
   }
   
   public String getReloadSeconds(){
	   return ReloadSeconds;
   }
   
   public void setReloadSeconds(String ReloadSeconds){
	   this.ReloadSeconds = ReloadSeconds;
   }
   
	public String getDefaultpage() {
		return defaultpage;
	}

	public void setDefaultpage(String defaultpage) {
		this.defaultpage = defaultpage;
	}
	
	public String getStartmonth() {
		return Startmonth;
	}

	public void setStartmonth(String Startmonth) {
		this.Startmonth = Startmonth;
	}
	
	public String getEndmonth() {
		return Endmonth;
	}

	public void setEndmonth(String Endmonth) {
		this.Endmonth = Endmonth;
	}
	
	public String getFtpFolder() {
		return FtpFolder;
	}

	public void setFtpFolder(String FtpFolder) {
		this.FtpFolder = FtpFolder;
	}
	
	public String getMapHomePage() {
		return MapHomePage;
	}

	public void setMapHomePage(String MapHomePage) {
		this.MapHomePage = MapHomePage;
	}
	
	public String getMapReportPage() {
		return MapReportPage;
	}

	public void setMapReportPage(String MapReportPage) {
		this.MapReportPage = MapReportPage;
	}
	
	public String getCheckDeviceReg() {
		return CheckDeviceReg;
	}

	public void setCheckDeviceReg(String CheckDeviceReg) {
		this.CheckDeviceReg = CheckDeviceReg;
	}
	
	public String getEnablMap() {
		return EnablMap;
	}

	public void setEnablMap(String EnablMap) {
		this.EnablMap = EnablMap;
	}
	
	public String getEnablTracking() {
		return EnablTracking;
	}

	public void setEnablTracking(String EnablTracking) {
		this.EnablTracking = EnablTracking;
	}
	
	/**
	 * getAngle, getTime and getDistance give properties angle, time and distance over the fields
	 * angl, Tim and Distanc.
	 */
	public String getAngle() {
		return angl;
	}

	public void setAngle(String angl) {
		this.angl = angl;
	}
	
	public String getTime() {
		return Tim;
	}

	public void setTime(String Tim) {
		this.Tim = Tim;
	}
	
	public String getDistance() {
		return Distanc;
	}

	/**
	 * Shadowing is resolved with this. here as in the other same-named setters; the value is
	 * stored without any parsing as a number.
	 */
	public void setDistance(String Distanc) {
		this.Distanc = Distanc;
	}
}
