package com.bramevel.mcpsdk.model;

import java.io.Serializable;

/**
 * Card to push to the wallet. Must stay Serializable because PushProvisionActivity reads it back
 * with getSerializableExtra.
 */
public class PushCardDetails implements Serializable {
    String name;
    String cardNumber;
    String network;
    String opaquePaymentCard;
    String address1;
    String address2;
    String locality;
    String postalCode;
    String countryCode;

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getNetwork() {
        return network;
    }

    public String getOpaquePaymentCard() {
        return opaquePaymentCard;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLocality() {
        return locality;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
