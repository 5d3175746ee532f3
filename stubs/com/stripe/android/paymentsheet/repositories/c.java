package com.stripe.android.paymentsheet.repositories;

public interface c {
}
