package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import apiconfig.AppConfig;
import timber.log.Timber;

/**
 * Encrypts values sent outside the signed body with the params key of the app's network helper
 * (the class AppConfig names). AES-256/CBC/PKCS5, key = SHA-256 of the params key, a random IV
 * put before the cipher text, all Base64 (no wrap).
 */
public class EncryptHelper {

    /**
     * An empty value, or any failure (no helper, no key), gives "".
     */
    public static String encryptParamsAES(Context context, String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        try {
            BaseNetworkReflectHelper helper = (BaseNetworkReflectHelper) Class.forName(AppConfig.getNetworkReflectClassName()).newInstance();
            byte[] key = MessageDigest.getInstance("SHA-256").digest(helper.getParamsKey().getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Timber.w(e);
            return "";
        }
    }
}
