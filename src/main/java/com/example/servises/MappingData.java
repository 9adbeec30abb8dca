package com.example.servises;

/**
 * Pairs a field's display name (the header sent to the server) with its column mapping ("fldN").
 */
public class MappingData {
    private String header, fildName;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFildName() {
        return fildName;
    }

    public void setFildName(String fildName) {
        this.fildName = fildName;
    }
}
