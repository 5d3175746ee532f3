/*
 * Serializable type that carries no fields.
 */
package com.bramevel.mcpsdk.model;

import java.io.Serializable;

public class EmptyPayload implements Serializable {
}
