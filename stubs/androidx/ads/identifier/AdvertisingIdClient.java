// Stand-in for androidx.ads:ads-identifier's AdvertisingIdClient (not served): finds a provider app by its service intent; the id it hands out is kept per provider in shared preferences.
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public final class AdvertisingIdClient {
    /** The intent an advertising id provider app's service answers. */
    public static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {}

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return findProvider(context) != null;
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        String provider = findProvider(context);
        if (provider == null) {
            return Futures.immediateFailedFuture(new IOException("No advertising id provider available"));
        }
        // Unlike the androidx library, which asks the provider app's service, this stub makes a
        // random UUID per provider package, kept in app preferences, with limit-ad-tracking always
        // false.
        SharedPreferences prefs = context.getSharedPreferences("ads_identifier_provider", Context.MODE_PRIVATE);
        String id = prefs.getString(provider, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(provider, id).commit();
        }
        return Futures.immediateFuture(new AdvertisingIdInfo(id, provider, false));
    }

    private static String findProvider(Context context) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(GET_AD_ID_ACTION), 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        return services.get(0).serviceInfo.packageName;
    }
}
