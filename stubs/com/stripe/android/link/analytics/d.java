package com.stripe.android.link.analytics;

public interface d {
}
