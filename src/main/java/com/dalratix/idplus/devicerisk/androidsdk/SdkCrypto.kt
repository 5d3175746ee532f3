package com.dalratix.idplus.devicerisk.androidsdk

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the SDK key for the upload's key header: AES-256/GCM under the SHA-256 of KEY_SEED,
 * sent as Base64 of the 12-byte IV followed by the ciphertext and tag.
 */
object SdkCrypto {
    const val KEY_SEED = "com.dalratix.idplus.devicerisk"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    private val key by lazy {
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(KEY_SEED.toByteArray(Charsets.UTF_8)), "AES")
    }

    fun encrypt(value: String?): String? {
        if (value == null) return null
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
