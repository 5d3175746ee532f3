/*
 * Generic single-method callback that hands the caller a response of the chosen type.
 */
package com.bramevel.mcpsdk.interfaces;

public interface ResponseCallback<ResponseType> {
    void onResponse(ResponseType response);
}
