/*
 * Builds the Bearer authorization string by encrypting a fixed prefix joined to a string resource
 * with MyKeystoreProvider. The result is cached in a static field, so the encryption runs only
 * until one call succeeds.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.data.util.MyKeystoreProvider;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class TokenEnterprise {

    private static String TOKEN_PREFIX = "Torbelor";

    private static String TOKEN = null;

    public static String getToken() {
        if (TOKEN == null) {
            try {
                // The text that gets encrypted is "Torbelor" followed by the value of the
                // database_name_core string resource.
                String tokenAux = TOKEN_PREFIX + ClientApplication.context.getString(R.string.database_name_core);
                TOKEN = "Bearer " + MyKeystoreProvider.encrypt(tokenAux);
            } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                // After an encryption failure TOKEN stays null. This call then returns null, and
                // the next call tries again.
                e.printStackTrace();
            }
        }

        return TOKEN;
    }
}
