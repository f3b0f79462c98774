/*
 * Encrypts a string under an RSA public key given as Base64 X.509 text and returns Base64
 * ciphertext, or null if any step throws.
 */
package utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

    public static String encrypt(String rawText, String publicKeyText) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey =
                    keyFactory.generatePublic(new X509EncodedKeySpec(
                            Base64.decode(publicKeyText, Base64.DEFAULT)));

            // PKCS#1 padding caps the UTF-8 input at the modulus size minus 11 bytes, for example
            // 245 bytes for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return Base64.encodeToString(cipher.doFinal(rawText
                    .getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
