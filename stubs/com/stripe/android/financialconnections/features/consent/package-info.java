/**
 * Stand-ins for the payment SDK's internal classes in this package, under the obfuscated names its
 * dependency graphs use. Each keeps only the constructors and members the graphs call; the objects
 * keep the arguments they were built with (see com.stripe.android.StandIn).
 */
package com.stripe.android.financialconnections.features.consent;
