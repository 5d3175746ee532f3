package com.stripe.android.payments.core.authentication;

public interface g<T> {
}
