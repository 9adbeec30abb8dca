/*
 * Holds one record as independent string slots, which callers fill through setters and read back
 * through getters, with no checking, trimming or conversion either way. Each slot starts as null
 * and keeps the last value set, so a slot that was never set reads as null, not as an empty
 * string. The object is mutable and has no synchronization, so one instance should be filled
 * completely before it is handed to other threads. The numbered slots have no indexed access:
 * reaching slot N means calling setFldN or getFldN by name.
 */
package com.example.servises;

/**
 * One stored document row of offlinedataofform read for upload: its keys, form name and fld1 to fld70.
 */
public class ServerData {
    /**
     * The six record-level values are kept apart from the numbered slots, and each is stored
     * exactly as it is passed in.
     */
    private String docid, indexchild, localtimeid, documentType, formName, onEdit;
    /**
     * Seventy numbered slots, ten per declaration line, run from fld1 through fld70; a value meant
     * for a slot past fld70 has no place in this class.
     */
    private String fld1, fld2, fld3, fld4, fld5, fld6, fld7, fld8, fld9, fld10;
    private String fld11, fld12, fld13, fld14, fld15, fld16, fld17, fld18, fld19, fld20;
    private String fld21, fld22, fld23, fld24, fld25, fld26, fld27, fld28, fld29, fld30;
    private String fld31, fld32, fld33, fld34, fld35, fld36, fld37, fld38, fld39, fld40;
    private String fld41, fld42, fld43, fld44, fld45, fld46, fld47, fld48, fld49, fld50;
    private String fld51, fld52, fld53, fld54, fld55, fld56, fld57, fld58, fld59, fld60;
    private String fld61, fld62, fld63, fld64, fld65, fld66, fld67, fld68, fld69, fld70;

    /**
     * Setters assign the reference directly, without copying or validating it. Passing null clears
     * the value back to null, and repeated calls overwrite it, so the last call wins.
     */
    public void setDocid(String docid) { this.docid = docid; }
    public void setIndexchild(String indexchild) { this.indexchild = indexchild; }
    public void setLocaltimeid(String localtimeid) { this.localtimeid = localtimeid; }
    /**
     * Returns the stored string itself, or null when setLocaltimeid has not been called on this
     * instance.
     */
    public String getLocaltimeid() { return localtimeid; }
    public void setDocumentType(String documentType) { this.documentType = documentType; }
    /**
     * Returns null until setDocumentType has been called, so a caller that compares document types
     * should check for null first.
     */
    public String getDocumentType() { return documentType; }
    public void setFormName(String formName) { this.formName = formName; }
    /**
     * Like the other getters, this returns the form name unchanged, keeping any surrounding
     * whitespace or letter case the setter received.
     */
    public String getFormName() { return formName; }
    public void setOnEdit(String onEdit) { this.onEdit = onEdit; }
    /**
     * Each setFldN and getFldN pair touches only fldN. For example, setFld3("A") followed by
     * getFld3() returns "A", while getFld4() stays null.
     */
    public void setFld1(String v) { fld1 = v; }
    public String getFld1() { return fld1; }
    public void setFld2(String v) { fld2 = v; }
    public String getFld2() { return fld2; }
    public void setFld3(String v) { fld3 = v; }
    public String getFld3() { return fld3; }
    public void setFld4(String v) { fld4 = v; }
    public String getFld4() { return fld4; }
    public void setFld5(String v) { fld5 = v; }
    public String getFld5() { return fld5; }
    public void setFld6(String v) { fld6 = v; }
    public String getFld6() { return fld6; }
    public void setFld7(String v) { fld7 = v; }
    public String getFld7() { return fld7; }
    public void setFld8(String v) { fld8 = v; }
    public String getFld8() { return fld8; }
    public void setFld9(String v) { fld9 = v; }
    public String getFld9() { return fld9; }
    public void setFld10(String v) { fld10 = v; }
    public String getFld10() { return fld10; }
    public void setFld11(String v) { fld11 = v; }
    public String getFld11() { return fld11; }
    public void setFld12(String v) { fld12 = v; }
    public String getFld12() { return fld12; }
    public void setFld13(String v) { fld13 = v; }
    public String getFld13() { return fld13; }
    public void setFld14(String v) { fld14 = v; }
    public String getFld14() { return fld14; }
    public void setFld15(String v) { fld15 = v; }
    public String getFld15() { return fld15; }
    public void setFld16(String v) { fld16 = v; }
    public String getFld16() { return fld16; }
    public void setFld17(String v) { fld17 = v; }
    public String getFld17() { return fld17; }
    public void setFld18(String v) { fld18 = v; }
    public String getFld18() { return fld18; }
    public void setFld19(String v) { fld19 = v; }
    public String getFld19() { return fld19; }
    public void setFld20(String v) { fld20 = v; }
    public String getFld20() { return fld20; }
    public void setFld21(String v) { fld21 = v; }
    public String getFld21() { return fld21; }
    public void setFld22(String v) { fld22 = v; }
    public String getFld22() { return fld22; }
    public void setFld23(String v) { fld23 = v; }
    public String getFld23() { return fld23; }
    public void setFld24(String v) { fld24 = v; }
    public String getFld24() { return fld24; }
    public void setFld25(String v) { fld25 = v; }
    public String getFld25() { return fld25; }
    public void setFld26(String v) { fld26 = v; }
    public String getFld26() { return fld26; }
    public void setFld27(String v) { fld27 = v; }
    public String getFld27() { return fld27; }
    public void setFld28(String v) { fld28 = v; }
    public String getFld28() { return fld28; }
    public void setFld29(String v) { fld29 = v; }
    public String getFld29() { return fld29; }
    public void setFld30(String v) { fld30 = v; }
    public String getFld30() { return fld30; }
    /**
     * From slot 31 onward the pattern continues unchanged, and the number in each accessor name
     * matches the field it reads or writes.
     */
    public void setFld31(String v) { fld31 = v; }
    public String getFld31() { return fld31; }
    public void setFld32(String v) { fld32 = v; }
    public String getFld32() { return fld32; }
    public void setFld33(String v) { fld33 = v; }
    public String getFld33() { return fld33; }
    public void setFld34(String v) { fld34 = v; }
    public String getFld34() { return fld34; }
    public void setFld35(String v) { fld35 = v; }
    public String getFld35() { return fld35; }
    public void setFld36(String v) { fld36 = v; }
    public String getFld36() { return fld36; }
    public void setFld37(String v) { fld37 = v; }
    public String getFld37() { return fld37; }
    public void setFld38(String v) { fld38 = v; }
    public String getFld38() { return fld38; }
    public void setFld39(String v) { fld39 = v; }
    public String getFld39() { return fld39; }
    public void setFld40(String v) { fld40 = v; }
    public String getFld40() { return fld40; }
    public void setFld41(String v) { fld41 = v; }
    public String getFld41() { return fld41; }
    public void setFld42(String v) { fld42 = v; }
    public String getFld42() { return fld42; }
    public void setFld43(String v) { fld43 = v; }
    public String getFld43() { return fld43; }
    public void setFld44(String v) { fld44 = v; }
    public String getFld44() { return fld44; }
    public void setFld45(String v) { fld45 = v; }
    public String getFld45() { return fld45; }
    public void setFld46(String v) { fld46 = v; }
    public String getFld46() { return fld46; }
    public void setFld47(String v) { fld47 = v; }
    public String getFld47() { return fld47; }
    public void setFld48(String v) { fld48 = v; }
    public String getFld48() { return fld48; }
    public void setFld49(String v) { fld49 = v; }
    public String getFld49() { return fld49; }
    public void setFld50(String v) { fld50 = v; }
    public String getFld50() { return fld50; }
    public void setFld51(String v) { fld51 = v; }
    public String getFld51() { return fld51; }
    public void setFld52(String v) { fld52 = v; }
    public String getFld52() { return fld52; }
    public void setFld53(String v) { fld53 = v; }
    public String getFld53() { return fld53; }
    public void setFld54(String v) { fld54 = v; }
    public String getFld54() { return fld54; }
    public void setFld55(String v) { fld55 = v; }
    public String getFld55() { return fld55; }
    public void setFld56(String v) { fld56 = v; }
    public String getFld56() { return fld56; }
    public void setFld57(String v) { fld57 = v; }
    public String getFld57() { return fld57; }
    public void setFld58(String v) { fld58 = v; }
    public String getFld58() { return fld58; }
    public void setFld59(String v) { fld59 = v; }
    public String getFld59() { return fld59; }
    public void setFld60(String v) { fld60 = v; }
    public String getFld60() { return fld60; }
    public void setFld61(String v) { fld61 = v; }
    public String getFld61() { return fld61; }
    public void setFld62(String v) { fld62 = v; }
    public String getFld62() { return fld62; }
    public void setFld63(String v) { fld63 = v; }
    public String getFld63() { return fld63; }
    public void setFld64(String v) { fld64 = v; }
    public String getFld64() { return fld64; }
    public void setFld65(String v) { fld65 = v; }
    public String getFld65() { return fld65; }
    public void setFld66(String v) { fld66 = v; }
    public String getFld66() { return fld66; }
    public void setFld67(String v) { fld67 = v; }
    public String getFld67() { return fld67; }
    public void setFld68(String v) { fld68 = v; }
    public String getFld68() { return fld68; }
    public void setFld69(String v) { fld69 = v; }
    public String getFld69() { return fld69; }
    /**
     * The numbered range ends here at 70; adding another slot would take its own field, setter and
     * getter together.
     */
    public void setFld70(String v) { fld70 = v; }
    public String getFld70() { return fld70; }
}
