/*
 * Single no-argument callback signalling successful fingerprint authentication to an implementer.
 */
package com.calrolix.provider.interfaces;

public interface CallbackFromFingerprintModuleToActivity {
    void onSuccessFingerPrintAuth();
}
