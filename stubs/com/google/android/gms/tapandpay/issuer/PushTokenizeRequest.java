// Stand-in for Google's TapAndPay push-tokenize request (not served by any registry).
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
  public byte[] opaquePaymentCard;
  public int tokenServiceProvider;
  public int network;
  public String displayName;
  public String lastDigits;
  public UserAddress userAddress;

  public static final class Builder {
    private final PushTokenizeRequest request = new PushTokenizeRequest();

    public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
      request.opaquePaymentCard = opaquePaymentCard;
      return this;
    }

    public Builder setTokenServiceProvider(int tokenServiceProvider) {
      request.tokenServiceProvider = tokenServiceProvider;
      return this;
    }

    public Builder setNetwork(int network) {
      request.network = network;
      return this;
    }

    public Builder setDisplayName(String displayName) {
      request.displayName = displayName;
      return this;
    }

    public Builder setLastDigits(String lastDigits) {
      request.lastDigits = lastDigits;
      return this;
    }

    public Builder setUserAddress(UserAddress userAddress) {
      request.userAddress = userAddress;
      return this;
    }

    /**
     * Returns the builder's own request, so setter calls after build still change it; the Play
     * services builder makes a new request.
     */
    public PushTokenizeRequest build() {
      return request;
    }
  }
}
