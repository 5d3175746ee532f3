package com.bramevel.mcpsdk.payload;

import java.util.Map;

/**
 * Adds a title, a subtitle and a string map to Payload.
 */
public class ParamsPayload extends Payload{
    private String title;
    private String subtitle;
    private Map<String, String> params;

    /**
     * Keeps the caller's map itself, so later changes to it show here.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
