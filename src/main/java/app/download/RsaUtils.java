/*
 * Encrypts a string with an RSA public key given as Base64 text of an X.509 encoded key. It uses
 * PKCS#1 v1.5 padding and returns the ciphertext as Base64 text that includes line breaks.
 */
package app.download;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RsaUtils {
    
    public static String rsaEncrypt(String text, String publicKey) throws InvalidKeySpecException, 
            UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException, 
            NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey rsaPub = (RSAPublicKey)keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, rsaPub);
        // The UTF-8 bytes must fit into one RSA block; with a 2048-bit key and this padding, that
        // is at most 245 bytes, and longer input makes doFinal throw IllegalBlockSizeException.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
    }
    
}
