package com.stripe.android.link.repositories;

public interface c {
}
