/*
 * Signs request bodies with an RSA private key read from the uma/uma.0 asset. The constructor
 * parses the key once as PKCS#8 bytes. signString takes the body's UTF-8 bytes, signs them with
 * SHA256withRSA and returns the signature as single-line Base64. create returns null instead of
 * throwing when the asset or key is unusable, and getInstance returns the one instance kept by
 * SignerHolder.
 */
package com.torletro.uma;

import android.content.Context;
import android.util.Base64;

import com.torletro.uma.internal.ThrowableWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

final class RequestSigner {

    static RequestSigner getInstance() {
        return SignerHolder.signer;
    }

    /**
     * @return null if failed
     */
    static RequestSigner create(Context context) {
        try {
            return new RequestSigner(context);
        } catch (Throwable ignored) {
        }
        return null;
    }

    private final PrivateKey privateKey;

    private RequestSigner(Context context) {
        InputStream inputStream = null;
        try {
            // Any failure, including a missing asset, is rethrown wrapped, and create turns it
            // into null.
            inputStream = context.getAssets().open("uma/uma.0");
            this.privateKey = readPrivateKey(inputStream);
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap(t);
        } finally {
            // Closed on every path; inputStream may still be null if open failed.
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Signs the UTF-8 bytes of the string and then encodes with RFC 3548.
     */
    String signString(String text) {
        try {
            return signBytesToBase64(text.getBytes("UTF-8"));
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap(t);
        }
    }

    String signBytesToBase64(byte[] bytes) {
        // NO_WRAP keeps the signature on one line, as a header value requires.
        return Base64. encodeToString(signBytes(bytes), Base64.NO_WRAP);
    }

    byte[] signBytes(byte[] bytes) {
        return rsaSign(this.privateKey, bytes);
    }

    byte[] rsaSign(PrivateKey prvKey, byte[] body) {
        try {
            // A new Signature object is made for each call, so none is shared between threads
            // here.
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(prvKey);
            signer.update(body);
            return signer.sign();
        } catch (Throwable t) {
            throw ThrowableWrapper.wrap(t);
        }
    }

    static PrivateKey readPrivateKey(InputStream is) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] bytes = IoUtils.readAll(is);
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(bytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        return factory.generatePrivate(spec);
    }
}
