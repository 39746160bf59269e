/*
 * Keeps one token encrypted in private SharedPreferences, under the key "odt". It is stored as a
 * JSON array whose element 0 is a Base64 key and whose element 1 is the encrypted text. store
 * encrypts the token and writes it, and load reverses those steps. Every failure is reported
 * through b_2.c with an ErrorReport, and none is rethrown.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.b_2;
import com.digitalturbine.ignite.authenticator.events.d_2;

import crypto.Encryptor;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;

import reporting.ErrorReport;

public final class OdtStorage {

    /**
     * Both are created once in the constructor and shared by load and store.
     */
    public final SharedPreferences preferences; public final Encryptor encryptor;

    public OdtStorage(Context context) {
        preferences = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE);
        encryptor = new Encryptor();
    }

    public final String load() {
        // A missing entry yields null, which skips straight to returning "".
        String data = preferences.getString("odt", null);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray array = new JSONArray(data);
                String encodedKey = array.getString(0);
                String encodedToken = array.getString(1);
                // A malformed Base64 key throws an IllegalArgumentException, which the general
                // Exception branch catches.
                byte[] key = Base64.decode(encodedKey, Base64.DEFAULT);
                return encryptor.decrypt(encodedToken, key);
            } catch (IOException | JSONException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
                // Both catch branches report the same extract-failure event and then fall through
                // to return "".
                b_2.c(d_2.ENCRYPTION_EXCEPTION, ErrorReport.create(e, com.digitalturbine.ignite.authenticator.events.c_2.FAILED_EXTRACT_ENCRYPTED_DATA));
            } catch (Exception e) {
                b_2.c(d_2.ENCRYPTION_EXCEPTION, ErrorReport.create(e, com.digitalturbine.ignite.authenticator.events.c_2.FAILED_EXTRACT_ENCRYPTED_DATA));
            }
        }
        // "" stands for both "nothing stored" and "decryption failed", so callers cannot tell the
        // two apart.
        return "";
    }

    public final void store(String token) {
        try {
            // load reads element 0 as the Base64 key and element 1 as the text to decrypt, so the
            // first and second values of this Pair must keep that order.
            Pair<String, String> encrypted = encryptor.encrypt(token);
            JSONArray array = new JSONArray()
                    .put(encrypted.first).put(encrypted.second);
            // apply() writes asynchronously and replaces any earlier value. On failure this line
            // is never reached, so the earlier value stays.
            preferences.edit().putString("odt", array.toString()).apply();

        } catch (IOException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            b_2.c(d_2.ENCRYPTION_EXCEPTION, ErrorReport.create(e, com.digitalturbine.ignite.authenticator.events.c_2.FAILED_STORE_ENCRYPTED_DATA));
        } catch (Exception e) {
            b_2.c(d_2.ENCRYPTION_EXCEPTION, ErrorReport.create(e, com.digitalturbine.ignite.authenticator.events.c_2.FAILED_STORE_ENCRYPTED_DATA));
        }
    }

}
