package com.stripe.android.ui.core.forms.resources;

public interface g<T> {
}
