// Stand-in for Google's TapAndPay client (a device wallet, not served by any registry): each call opens the
// wallet screen for a result, as the real client does; the wallet's answer comes back through onActivityResult.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;

public class TapAndPayClient {
  public static final String ACTION_WALLET = "com.google.android.gms.tapandpay.WALLET";

  private static void open(Activity activity, String operation, int requestCode, Intent request) {
    activity.startActivityForResult(request.setAction(ACTION_WALLET).putExtra("operation", operation), requestCode);
  }

  public void requestDeleteToken(Activity activity, String tokenReference, int tokenServiceProvider, int requestCode) {
    open(activity, "deleteToken", requestCode, new Intent()
        .putExtra("tokenReference", tokenReference).putExtra("tokenServiceProvider", tokenServiceProvider));
  }

  public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    open(activity, "pushTokenize", requestCode, new Intent()
        .putExtra("network", request.network).putExtra("tokenServiceProvider", request.tokenServiceProvider)
        .putExtra("displayName", request.displayName).putExtra("lastDigits", request.lastDigits));
  }

  public void tokenize(Activity activity, String tokenReference, int tokenServiceProvider, String displayName,
      int network, int requestCode) {
    open(activity, "tokenize", requestCode, new Intent().putExtra("tokenReference", tokenReference)
        .putExtra("tokenServiceProvider", tokenServiceProvider).putExtra("network", network));
  }

  public void createWallet(Activity activity, int requestCode) {
    open(activity, "createWallet", requestCode, new Intent());
  }
}
