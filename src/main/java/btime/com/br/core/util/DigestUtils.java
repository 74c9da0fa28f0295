/*
 * Hashes a string with the chosen algorithm and returns the digest as lowercase hex, giving "" for
 * empty input or an unavailable algorithm.
 */
package btime.com.br.core.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DigestUtils {

    /**
     * SHA-1 yields 20 bytes, so the result is 40 hex characters.
     */
    public static String digest(HashType type, String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }

        try {
            MessageDigest md = MessageDigest.getInstance(type.toString());
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            md.update(message.getBytes());

            return hexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String hexString(byte[] bytes) {
        StringBuilder hash = new StringBuilder(bytes.length * 2);

        for (byte aByte : bytes) {
            // Masking with 0xff maps negative bytes into 0 to 255, so each byte becomes exactly
            // two digits; -1 gives ff.
            hash.append(String.format(Locale.US, "%02x", aByte & 0xff));
        }

        return hash.toString();
    }

    public enum HashType {
        SHA_1("SHA-1");

        HashType(String option) {
            this.option = option;
        }

        private String option;

        // The algorithm name passed to MessageDigest
        @Override
        public String toString() {
            return option;
        }
    }
}
