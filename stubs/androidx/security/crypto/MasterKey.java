// Stand-in for androidx.security.crypto.MasterKey (security-crypto): its keystore-backed key can't be made under Robolectric; this one holds and encrypts nothing.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public enum KeyScheme { AES256_GCM }

    private MasterKey() {
    }

    public static final class Builder {
        public Builder(Context context, String alias) {
        }

        public Builder setKeyScheme(KeyScheme scheme) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey();
        }
    }
}
