/*
 * Declares the component contract: two injection methods, an accessor for the controller, and
 * builder a, whose eight setters each return the builder for chaining before build().
 */
package com.stripe.android.paymentsheet.flowcontroller;

import android.content.Context;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.stripe.android.paymentsheet.w;

import kotlin.jvm.functions.Function0;

public interface l {
    void a(com.stripe.android.paymentsheet.forms.e.a target);

    void b(com.stripe.android.paymentsheet.o.b target);

    /**
     * b_2 implements this with a cached provider, so repeated calls return one instance.
     */
    DefaultFlowController c();

    interface a {
        a a(LifecycleOwner lifecycleOwner);

        a b(ActivityResultCaller activityResultCaller);

        l build();

        a c(w paymentOptionsCallback);

        a d(Function0<Integer> statusBarColor);

        a e(String publishableKey);

        a f(ViewModelStoreOwner viewModelStoreOwner);

        a g(com.stripe.android.paymentsheet.g paymentSheetConfig);

        a h(Context context);
    }
}
