package com.stripe.android.networking;

public interface p {
}
