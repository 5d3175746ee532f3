/*
 * Callback pair that an implementer receives when something is shown and when it is hidden.
 */
package com.bramevel.mcpsdk.interfaces;

public interface Dismissable {
    void onShow();
    void onHide();
}
