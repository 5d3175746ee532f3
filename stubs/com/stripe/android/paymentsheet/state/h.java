package com.stripe.android.paymentsheet.state;

public interface h {
}
