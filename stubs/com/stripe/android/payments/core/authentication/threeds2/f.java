package com.stripe.android.payments.core.authentication.threeds2;

public interface f {
}
