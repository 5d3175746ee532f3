package com.stripe.android.core.networking;

public interface c {
}
