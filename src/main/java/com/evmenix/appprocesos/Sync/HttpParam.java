package com.evmenix.appprocesos.Sync;

public class HttpParam {
    private String paramName;
    private String paramValue;

    public HttpParam(String paramName, String paramValue) {
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }
}
