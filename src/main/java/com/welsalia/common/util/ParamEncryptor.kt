package com.welsalia.common.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/** Encrypts a login parameter as the app's server takes it: DES with the key the two share, in Base64. */
object ParamEncryptor {
    /**
     * DESKeySpec uses the first 8 bytes of this key, and the server must hold the same.
     */
    private const val KEY = "ahzy2020"

    /**
     * A null value is encrypted as the empty string.
     */
    fun desEncrypt(value: String?): String {
        val key = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(KEY.toByteArray()))
        // PKCS5 pads to whole 8-byte blocks: 3 bytes become 8, and 8 bytes become 16.
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return Base64.encodeToString(cipher.doFinal(value.orEmpty().toByteArray()), Base64.NO_WRAP)
    }
}
