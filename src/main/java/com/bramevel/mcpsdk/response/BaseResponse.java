/*
 * Generic holder for a server reply: a response code, a description and a typed payload, each
 * stored and returned by plain accessors with no checks, so any field stays null until it is set.
 */
package com.bramevel.mcpsdk.response;

public class BaseResponse<ResponseDataType> {
    private String responseCode;
    private String responseDesc;
    private ResponseDataType data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public ResponseDataType getData() {
        return data;
    }

    /**
     * The parameter is named errorCode, but its value is stored as the general responseCode.
     */
    public void setResponseCode(String errorCode) {
        this.responseCode = errorCode;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public void setData(ResponseDataType model) {
        this.data = model;
    }

}
