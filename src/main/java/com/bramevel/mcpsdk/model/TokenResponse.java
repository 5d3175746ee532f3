/*
 * Serializable pair of a token and a token reference; the fields are package-private and exposed
 * through getters only.
 */
package com.bramevel.mcpsdk.model;

import java.io.Serializable;

public class TokenResponse implements Serializable {
    String token;
    String tokenReference;

    public String getToken() {
        return token;
    }

    public String getTokenReference() {
        return tokenReference;
    }
}
