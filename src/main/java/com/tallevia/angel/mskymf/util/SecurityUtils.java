/*
 * Helpers for DES encryption, JSON reads, blank checks and query-parameter escaping. encryptDes
 * gets its key from loadDesKey, which decrypts a Base64 value stored under "desKey" in the private
 * "config" preferences. The key is cached in a static field, so the preferences are read only
 * until one load succeeds.
 */
package com.tallevia.angel.mskymf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityUtils {

    /**
     * Holds the decrypted key for the life of the process; it stays null after a failed load, so
     * each later call tries again.
     */
    private static String desKey = null;

    private static String loadDesKey(final Context context) {
        String result = null;

        if (desKey != null) {
            return desKey;
        }

        SharedPreferences preferences =
                 context.getSharedPreferences("config", Context.MODE_PRIVATE);

        String encryptedDesKey =
                 preferences.getString("desKey", null);

        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            DESKeySpec keySpec =
                     new DESKeySpec("".getBytes("UTF-8"));

            SecretKeyFactory sk = SecretKeyFactory.getInstance("DES");
            SecretKey key = sk.generateSecret(keySpec);

            cipher.init(Cipher.DECRYPT_MODE, key,
                     new IvParameterSpec("".getBytes("UTF-8")));
            result = new String(cipher.doFinal(
                     Base64.decode(encryptedDesKey)), "UTF8").trim();
            desKey = result;
        } catch (Exception e) {
            Log.e("Utils", "Get des key error!");
            result = null;
        }

        return result;
    }

    public static String encryptDes(final Context context, final String value)
             throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
             InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
             BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // If loadDesKey returns null, the next getBytes call throws NullPointerException, which is
        // not one of the declared exceptions.
        String sKey = loadDesKey(context);

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        DESKeySpec keySpec = new DESKeySpec(sKey.getBytes("UTF-8"));

        SecretKeyFactory sk = SecretKeyFactory.getInstance("DES");
        SecretKey key = sk.generateSecret(keySpec);

        // The same key string serves as the key material and as the CBC IV. DESKeySpec reads only
        // the first 8 bytes, but the IV must be exactly 8 bytes, so the key must encode to 8 UTF-8
        // bytes. Example: a 10-byte key passes DESKeySpec but fails here with
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(sKey.getBytes("UTF-8")));
        // PKCS5 padding makes the ciphertext a multiple of 8 bytes, so a 5-byte value gives one
        // 8-byte block, which is then Base64-encoded.
        return Base64.encode(cipher.doFinal(value.getBytes("UTF-8")));
    }


    /**
     * Returns the value at key as a string, or the initial empty result when the key is missing;
     * jo must not be null.
     */
    public static String getJsonString(final JSONObject jo, final String key) {
        String result = "";
        try {
            result = jo.getString(key);
        } catch (JSONException e) {
        }
        return result;
    }



    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(final String str) {
        return str == null || str.trim().length() == 0;
    }

     /**
      * Walks value one character at a time. Space, %, &, ', # and ~ become %20, %25, %26, %27, %23
      * and %7E. The other listed characters are replaced by the literal in their case, and every
      * other character is copied as is. Example: "a b&c" becomes "a%20b%26c". A null value throws
      * NullPointerException.
      */
     public static String encodeUrlParam(final String value) {
     final StringBuffer outputstr = new StringBuffer();

     for (int i = 0; i < value.length(); i++) {
     switch (value.charAt(i)) {
     case ' ':
     outputstr.append("%20");
     break;
     case '%':
     outputstr.append("%25");
     break;
     case '&':
     outputstr.append("%26");
     break;
     case '\'':
     outputstr.append("%27");
     break;
     case '#':
     outputstr.append("%23");
     break;
     case '+':
     outputstr.append("");
     break;
     case '/': 
     outputstr.append("");
     break;
     case '<':
     outputstr.append("");
     break;
     case '>':
     outputstr.append("");
     break;
     case '[':
     outputstr.append("");
     break;
     case '\\': 
     outputstr.append("");
     break;
     case ']':
     outputstr.append("");
     break;
     case '^':
     outputstr.append("");
     break;
     case '{':
     outputstr.append("");
     break;
     case '}':
     outputstr.append("");
     break;
     case '~':
     outputstr.append("%7E");
     break;
     case '.': 
     outputstr.append("");
     break;
     default:
     outputstr.append(value.charAt(i));
     break;
     }
     }
    
     return outputstr.toString();
     }

}
