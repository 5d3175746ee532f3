package androidx.activity.result;

/** Stands in for androidx.activity.result.ActivityResultCaller under the obfuscated name the payment graphs use. */
public interface c extends ActivityResultCaller {
}
