package com.bramevel.mcpsdk.payload;

/**
 * Adds a token string to Payload; it starts null like the rest.
 */
public class ExtendedPayload extends Payload {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
