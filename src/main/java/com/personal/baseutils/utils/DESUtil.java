package com.personal.baseutils.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of the data that web pages receive in their data parameter. The key comes from
 * the Java system property jalverio.des.key (its first eight bytes count; default "jalverio"), the
 * same setting the server reads to decrypt. The result is URL-safe Base64 without line breaks, so
 * it can be put into an address as it is.
 */
public class DESUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String text) throws Exception {
        String key = System.getProperty("jalverio.des.key", "jalverio");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
