/*
 * Holder for a card number, last digits, display name and metadata. It has only getters and no
 * setters or constructor arguments, so this class never assigns its fields and a plain new
 * instance reports null for each.
 */
package com.bramevel.mcpsdk.model;

public class CardInfo {

    private String cardNumber;
    private String lastDigits;
    private String displayName;
    private CardMetadata metadata;

    public CardMetadata getMetadata() {
        return metadata;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLastDigits() {
        return lastDigits;
    }
}
