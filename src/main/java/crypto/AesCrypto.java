/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding. The key is the SHA-256
 * digest of a password string, and ciphertext travels as Base64 without line wrapping. A round
 * trip works only when encrypt and decrypt get the same password and use the shared iv. UTF-8
 * encoding errors are rethrown as GeneralSecurityException.
 */
package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {
    /**
     * Both directions share this one array, so decrypt always uses the same IV that encrypt used.
     */
    public static final byte[] iv = new byte[16];

    // The AES key is the SHA-256 hash of the password
    public static SecretKeySpec deriveKey(String password)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = password.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        // A SHA-256 digest is always 32 bytes, so the key is always an AES-256 key, whatever the
        // length of the password.
        byte[] key = digest.digest();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        return secretKeySpec;
    }

    public static String encrypt(String password, String clearText) throws GeneralSecurityException {
        try {
            SecretKeySpec skeySpec = deriveKey(password);
            byte[] clear = clearText.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(clear);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException ex) {
            throw new GeneralSecurityException(ex);
        }
    }

    public static String decrypt(String password, String encrypted) throws GeneralSecurityException {
        try {
            SecretKeySpec skeySpec = deriveKey(password);
            // The NO_WRAP flag is used on both sides, so text produced by encrypt decodes here
            // unchanged.
            byte[] enc = Base64.decode(encrypted,Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            // A wrong password or altered ciphertext normally fails here with a
            // GeneralSecurityException subtype, which DetailsActivity catches.
            byte[] decrypted = cipher.doFinal(enc);
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new GeneralSecurityException(ex);
        }
    }
}
