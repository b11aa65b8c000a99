/*
 * Byte-level helpers: a repeating-key XOR whose key is the MD5 hex of a passphrase, the MD5-to-hex
 * converter it relies on, and Java object serialization to and from byte arrays. Failures become
 * fallback values rather than thrown exceptions.
 */
package com.airpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtils
{
    public static byte[] xorWithKey(@NonNull byte[] input, @NonNull String key) { // XOR is symmetric: encodes and decodes
        // The key stream is the 32 ASCII hex characters of the key's MD5, so byte i uses
        // keyBytes[i % 32]; for a 40-byte input, bytes 32 to 39 reuse key bytes 0 to 7. The
        // literal is used only if MD5 is unavailable.
        final byte[] keyBytes = md5Hex(key, "qC0y$~Dx0b%{R0g%UtyKJ2~").getBytes();
        final byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            final byte val = input[i];
            output[i] = (byte) (val ^ keyBytes[i % keyBytes.length]);
        }
        return output;
    }

    public static String md5Hex(@NonNull String input, @NonNull String defaultValue) {
        String result = defaultValue;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte[] digest = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF avoids sign extension and the loop pads to two digits: byte -1
                // gives ff, and byte 10 gives a, padded to 0a.
                String hexValue = Integer.toHexString(aDigest & 0xFF);
                while (hexValue.length() < 2) {
                    hexValue = "0" + hexValue;
                }
                hexString.append(hexValue);
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    public static byte[] serialize(Object object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(object);
            out.flush();
            return bos.toByteArray();
        } catch (Exception e) {
            // Any failure, such as an object that is not serializable, yields null.
            return null;
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
            }
        }
    }

    @Nullable
    public static Object deserialize(byte[] bytes) {
        Object result = null;
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInput in = null;
        try {
            in = new ObjectInputStream(bis);
            // A serialized null and a failed read both come back as null, so callers cannot
            // distinguish them.
            result = in.readObject();
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }
        return result;
    }
}
