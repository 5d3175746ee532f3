/*
 * Fixes the generic response's payload type to String, so getData returns plain text.
 */
package com.bramevel.mcpsdk.response;

public class StringResponse extends BaseResponse<String> {}
