/*
 * Carries one form definition as forty strings, set all at once by the constructor and then read
 * or replaced one at a time through getter and setter pairs.
 * HttpFormDefinitionData.getAllFormArray builds one per FormDetails element of a server reply,
 * passing each child element's text in constructor order, so a child missing from the XML arrives
 * as an empty string rather than null. No value is parsed or checked here: flags, sizes and dates
 * stay exactly as the text the server sent. The fields have package access, so classes in this
 * package can read them without the getters.
 */
package obririo.securitas.apmsecgps;

public class FormDefinitionData 
{
	
	/**
	 * Field names match the XML tag names read in HttpFormDefinitionData, including their casing
	 * and spelling, which makes the mapping easy to check by eye.
	 */
	String FormName;
	String EID;
	String FormType;
	String FormSource ;
	String IsActive;
	String EventName;
	String SubEvent ;
	String FormCaption ;
	String FormDesc ;
	String LayoutType ;
	String curstatus ;
	String layoutdata ;
	String Iscalendar ;
	String isWorkFlow ;
	String History ;
	String isPush ;
	String isRoleDef ;
	String DocMapping;
	String PUBLICVIEW ;
	String PUBLICENTRY ;
	String DocNature ;
	String hasdefaultvalue;
	String AttahcedFileSize; 
	String ShowUploader ;
	String EnableWS ;
	String lastupdate ;
	String enableDraft;
	String isinlineediting;
	String inlinetype;
	String inlinesourcedoc;
	String inlinefilter;
	String inlinefilterdisplay;
	String UniqueKeys;
	String UniqueKeys_ExChars;
	String SortingFields;
	String IsDefaultRows;
	
	String enableCRM;
	String isUserCreation;
	String enable_mail_On_CRM;
	String EnableAddRow;
	
	public String getEnableCRM() {
		return enableCRM;
	}
	public void setEnableCRM(String enableCRM) {
		this.enableCRM = enableCRM;
	}
	public String getIsUserCreation() {
		return isUserCreation;
	}
	public void setIsUserCreation(String isUserCreation) {
		this.isUserCreation = isUserCreation;
	}
	public String getEnable_mail_On_CRM() {
		return enable_mail_On_CRM;
	}
	public void setEnable_mail_On_CRM(String enable_mail_On_CRM) {
		this.enable_mail_On_CRM = enable_mail_On_CRM;
	}
	public String getIsDefaultRows()
	{
		return IsDefaultRows;
	}
	public void setIsDefaultRows(String string)
	{
		IsDefaultRows = string;
	}
	/**
	 * Every parameter is a String, so the compiler cannot catch two arguments given in the wrong
	 * order; callers must keep the exact sequence, for example the eleventh argument becomes
	 * curstatus and the fortieth becomes EnableAddRow. No argument is checked, so a null is stored
	 * as given.
	 */
	public FormDefinitionData(String formName, String eID, String formType,
			String formSource, String isActive, String eventName,
			String subEvent, String formCaption, String formDesc,
			String layoutType, String curstatus, String layoutdata,
			String iscalendar, String isWorkFlow, String history, String isPush,
			String isRoleDef, String docMapping , String PUBLICVIEW,String PUBLICENTRY ,String DocNature,String hasdefaultvalue,String AttahcedFileSize,
			String ShowUploader,String EnableWS,String lastupdate,String enableDraft,String isinlineediting,String inlinetype,String inlinesourcedoc,
			String inlinefilter, String inlinefilterdisplay,String UniqueKeys ,String UniqueKeys_ExChars,String SortingFields,String IsDefaultRows,
			String enableCRM,String isUserCreation,String enable_mail_On_CRM, String EnableAddRow) 
	{
		super();
		// No this. is needed where the parameter name differs from the field only in case, as
		// formName and FormName, because Java names are case-sensitive.
		FormName = formName;
		EID = eID;
		FormType = formType;
		FormSource = formSource;
		IsActive = isActive;
		EventName = eventName;
		SubEvent = subEvent;
		FormCaption = formCaption;
		FormDesc = formDesc;
		LayoutType = layoutType;
		// Here the parameter has the field's exact name and hides it, so this. is required; a bare
		// curstatus = curstatus would assign the parameter to itself and leave the field null.
		this.curstatus = curstatus;
		this.layoutdata = layoutdata;
		Iscalendar = iscalendar;
		this.isWorkFlow = isWorkFlow;
		History = history;
		this.isPush = isPush;
		this.isRoleDef = isRoleDef;
		DocMapping = docMapping;
		// From here on every parameter reuses its field's name, which is why each of these
		// assignments needs this.
		this.PUBLICVIEW = PUBLICVIEW;
		this.PUBLICENTRY = PUBLICENTRY;
		this.DocNature = DocNature ;
		this.hasdefaultvalue = hasdefaultvalue;
		this.AttahcedFileSize = AttahcedFileSize ; 
		this.ShowUploader = ShowUploader ;
		this.EnableWS = EnableWS;
		this.lastupdate = lastupdate;
		this.enableDraft=enableDraft;
		this.isinlineediting=isinlineediting;
		this.inlinetype=inlinetype;
		this.inlinesourcedoc=inlinesourcedoc;
		this.inlinefilter=inlinefilter;
		this.inlinefilterdisplay=inlinefilterdisplay;
		this.UniqueKeys = UniqueKeys ;
		this.UniqueKeys_ExChars = UniqueKeys_ExChars;
		this.SortingFields = SortingFields;
		this.IsDefaultRows = IsDefaultRows;
				
		this.enableCRM=enableCRM;
		this.isUserCreation=isUserCreation;
		this.enable_mail_On_CRM=enable_mail_On_CRM;
		this.EnableAddRow = EnableAddRow;
		
	}
	/**
	 * Returns the stored text as given; an empty string means the tag was absent or empty in the
	 * reply parsed by HttpFormDefinitionData.
	 */
	public String getFormName() {
		
		return FormName;
	}
	public void setFormName(String formName) {
		FormName = formName;
	}
	public String getEID() {
		return EID;
	}
	public void setEID(String eID) {
		EID = eID;
	}
	public String getFormType() {
		return FormType;
	}
	public void setFormType(String formType) {
		FormType = formType;
	}
	public String getFormSource() {
		return FormSource;
	}
	public void setFormSource(String formSource) {
		FormSource = formSource;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getEventName() {
		return EventName;
	}
	public void setEventName(String eventName) {
		EventName = eventName;
	}
	public String getSubEvent() {
		return SubEvent;
	}
	public void setSubEvent(String subEvent) {
		SubEvent = subEvent;
	}
	public String getFormCaption() {
		return FormCaption;
	}
	public void setFormCaption(String formCaption) {
		FormCaption = formCaption;
	}
	public String getFormDesc() {
		return FormDesc;
	}
	public void setFormDesc(String formDesc) {
		FormDesc = formDesc;
	}
	public String getLayoutType() {
		return LayoutType;
	}
	public void setLayoutType(String layoutType) {
		LayoutType = layoutType;
	}
	public String getCurstatus() {
		return curstatus;
	}
	public void setCurstatus(String curstatus) {
		this.curstatus = curstatus;
	}
	public String getLayoutdata() {
		return layoutdata;
	}
	public void setLayoutdata(String layoutdata) {
		this.layoutdata = layoutdata;
	}
	public String getIscalendar() {
		return Iscalendar;
	}
	public void setIscalendar(String iscalendar) {
		Iscalendar = iscalendar;
	}
	public String getIsWorkFlow() {
		return isWorkFlow;
	}
	public void setIsWorkFlow(String isWorkFlow) {
		this.isWorkFlow = isWorkFlow;
	}
	public String getHistory() {
		return History;
	}
	public void setHistory(String history) {
		History = history;
	}
	public String getIsPush() {
		return isPush;
	}
	public void setIsPush(String isPush) {
		this.isPush = isPush;
	}
	public String getIsRoleDef() {
		return isRoleDef;
	}
	public void setIsRoleDef(String isRoleDef) {
		this.isRoleDef = isRoleDef;
	}
	public String getDocMapping() {
		return DocMapping;
	}
	public void setDocMapping(String docMapping) {
		DocMapping = docMapping;
	}
	public String getPUBLICVIEW() {
		return PUBLICVIEW;
	}
	/**
	 * The parameter differs from the field only by the case of its first letter, so the plain
	 * assignment reaches the field.
	 */
	public void setPUBLICVIEW(String pUBLICVIEW) {
		PUBLICVIEW = pUBLICVIEW;
	}
	public String getPUBLICENTRY() {
		return PUBLICENTRY;
	}
	public void setPUBLICENTRY(String pUBLICENTRY) {
		PUBLICENTRY = pUBLICENTRY;
	}
	public String getDocNature() {
		return DocNature;
	}
	/**
	 * The parameter hides the field of the same name, so this. is what makes the assignment reach
	 * the field.
	 */
	public void setDocNature(String DocNature) {
		this.DocNature = DocNature;
	}
	
	public String getHasdefaultvalue() {
		return hasdefaultvalue;
	}
	public void setHasdefaultvalue(String hasdefaultvalue) {
		this.hasdefaultvalue = hasdefaultvalue;
	}
	
	/**
	 * The value stays text; any number it holds is neither converted nor range-checked here.
	 */
	public String getAttahcedFileSize() {
		return AttahcedFileSize;
	}
	public void setAttahcedFileSize(String AttahcedFileSize) {
		this.AttahcedFileSize = AttahcedFileSize;
	}
	
	public String getShowUploader() {
		return ShowUploader;
	}
	public void setShowUploader(String ShowUploader) {
		this.ShowUploader = ShowUploader;
	}
	
	
	public String getEnableWS() {
		return EnableWS;
	}
	public void setEnableWS(String EnableWS) {
		this.EnableWS = EnableWS;
	}
	
	/**
	 * lastupdate is kept as the server's text with no date parsing, so comparing two values means
	 * comparing strings.
	 */
	public String getLastupdate() {
		return lastupdate;
	}
	public void setLastupdate(String lastupdate) {
		this.lastupdate = lastupdate;
	}
	
	public String getEnableDraft()
	{
		return enableDraft;
	}
	/**
	 * Setters from here on take a parameter named s, which differs from every field name, so this.
	 * is not needed, though setEnableDraft uses it anyway.
	 */
	public void setEnableDraft(String s)
	{
		this.enableDraft=s;
	}
	public String getIsinlineediting() {
		return isinlineediting;
	}
	public void setIsinlineediting(String s) 
	{
		isinlineediting=s;
	}
	public String getInlinetype() {
		return inlinetype;
	}
	public void setInlinetype(String s)
	{
		inlinetype=s;
	}
	public String getInlinesourcedoc() {
		return inlinesourcedoc;
	}
	public void setInlinesourcedoc(String s)
	{
		inlinesourcedoc=s;
	}
	public String getInlinefilter() {
		return inlinefilter;
	}
	public void setInlinefilter(String s) 
	{
		inlinefilter=s;
	}
	public String getInlinefilterdisplay() 
	{
		return inlinefilterdisplay;
	}
	public void setInlinefilterdisplay(String s) 
	{
		inlinefilterdisplay=s;
	}
	
	/**
	 * UniqueKeys and UniqueKeys_ExChars are each stored as a single string; any list they hold is
	 * not split here.
	 */
	public String getUniqueKeys()
	{
		return UniqueKeys;
	}
	public void setUniqueKeys(String UniqueKeys)
	{
		this.UniqueKeys = UniqueKeys;
	}
	public String getUniqueKeys_ExChars()
	{
		return UniqueKeys_ExChars;
	}
	public void setUniqueKeys_ExChars(String UniqueKeys_ExChars)
	{
		this.UniqueKeys_ExChars = UniqueKeys_ExChars;
	}
	public String getSortingFields()
	{
		return SortingFields;
	}
	public void setSortingFields(String SortingFields)
	{
		this.SortingFields=SortingFields;
	}
	public String getEnableAddRow()
	{
		return EnableAddRow;
	}
	/**
	 * EnableAddRow is the last constructor argument and the last value HttpFormDefinitionData
	 * reads from each FormDetails element.
	 */
	public void setEnableAddRow(String EnableAddRow)
	{
		this.EnableAddRow=EnableAddRow;
	}
}
