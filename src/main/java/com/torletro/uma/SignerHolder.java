/*
 * Keeps the one RequestSigner; a failed load leaves it null for good.
 */
package com.torletro.uma;

class SignerHolder {
    // Created on first use; null if the signing key cannot be loaded
    static final RequestSigner signer = RequestSigner.create(UmaGlobals.getContext());
}
