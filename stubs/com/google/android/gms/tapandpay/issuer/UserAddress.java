// Stand-in for Google's TapAndPay user address (not served by any registry).
package com.google.android.gms.tapandpay.issuer;

public final class UserAddress {
  public String address1;
  public String address2;
  public String countryCode;
  public String locality;
  public String name;
  public String postalCode;

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private final UserAddress address = new UserAddress();

    public Builder setAddress1(String address1) {
      address.address1 = address1;
      return this;
    }

    public Builder setAddress2(String address2) {
      address.address2 = address2;
      return this;
    }

    public Builder setCountryCode(String countryCode) {
      address.countryCode = countryCode;
      return this;
    }

    public Builder setLocality(String locality) {
      address.locality = locality;
      return this;
    }

    public Builder setName(String name) {
      address.name = name;
      return this;
    }

    public Builder setPostalCode(String postalCode) {
      address.postalCode = postalCode;
      return this;
    }

    /**
     * Returns the builder's own address, so later setter calls still change it; Play services
     * builds a new one.
     */
    public UserAddress build() {
      return address;
    }
  }
}
