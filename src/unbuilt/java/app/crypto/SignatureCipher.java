/*
 * Decrypts Base64 AES/CBC text with key material taken from the app's signing signature. The
 * signature is read once, cached in signatureText and then passed through LazyFactory.process. Any
 * failure inside the decryption try returns an empty string.
 */
package app.crypto;

import strings.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.bundle.LazyFactory;

public final class SignatureCipher {

    public static String signatureText;

    public static String decrypt(Context context, String cloudText) {
        if (signatureText == null) {
            try {
                @SuppressLint("PackageManagerGetSignatures") PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                // When there are several signatures, the last one in the loop is the one kept.
                for (Signature s : info.signatures) {
                    signatureText = s.toCharsString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                StringDecoder.getInstance();
                StringDecoder.logException(e);
            }
        }
        String text = LazyFactory.process(signatureText);
        StringDecoder.getInstance();
        StringDecoder.logMessage(text);
        // the first 16 characters are the key, the rest is the IV
        String keyText = text.substring(0, 16), ivText = text.substring(16);
        String result;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKey secretKeySpec = new SecretKeySpec(keyText.getBytes(StandardCharsets.UTF_8), "AES");
            // The IV must come to 16 UTF-8 bytes and the key to 16, 24 or 32 bytes. Otherwise init
            // throws and the catch returns an empty string.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivText.getBytes(StandardCharsets.UTF_8)));
            // Malformed Base64 or bad padding also ends up in the catch.
            result = new String(cipher.doFinal(Base64.decode(cloudText, Base64.DEFAULT)));
        } catch (Exception e) {
            StringDecoder.getInstance();
            StringDecoder.logException(e);
            result = "";
        }
        return result;
    }
}
