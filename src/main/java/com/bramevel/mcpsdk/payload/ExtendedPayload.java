package com.bramevel.mcpsdk.payload;

/**
 * Adds a url string to Payload; it starts null like the rest.
 */
public class ExtendedPayload extends Payload {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
