/*
 * Type with no fields, used as the metadata value of CardInfo.
 */
package com.bramevel.mcpsdk.model;

public class CardMetadata {

}
