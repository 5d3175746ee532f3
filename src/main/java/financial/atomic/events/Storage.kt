/*
 * Keeps string key-value pairs in encrypted shared preferences, built once with an AES256-GCM
 * master key on an IO coroutine in transact.scope. Reads and writes suspend until that build
 * finishes, so callers may use them right after construction.
 */
package financial.atomic.events

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import financial.atomic.transact.Transact
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Storage(val transact: Transact) {
  private val preferences: CompletableDeferred<SharedPreferences> = CompletableDeferred()
  // The encrypted preferences are created asynchronously; getValue and setValue wait for them.
  init {
    transact.scope.launch(Dispatchers.IO) {
      val context = transact.context.applicationContext
      val masterKey = MasterKey.Builder(context, "_financial_atomic_transact_storage_mk_")
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
      val sharedPreferences = EncryptedSharedPreferences.create(
        context,
        "financial.atomic.transact.storage",
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      )
      preferences.complete(sharedPreferences)
    }
  }

  /**
   * Returns the stored string for key, or defaultValue when the key is absent; defaultValue is
   * null unless the caller gives one.
   */
  suspend fun getValue(key: String, defaultValue: String? = null): String? {
    val prefs = preferences.await()
    return prefs.getString(key, defaultValue)
  }

  suspend fun setValue(key: String, value: String?) {
    val prefs = preferences.await()
    // Locking on the preferences object keeps edits made through this method from interleaving. A
    // null value removes the key rather than storing null, and apply commits the edit in memory
    // while writing to disk asynchronously.
    synchronized(prefs) {
      val editor = prefs.edit()
      if (value != null) {
        editor.putString(key, value)
      } else {
        editor.remove(key)
      }
      editor.apply()
    }
  }

}
