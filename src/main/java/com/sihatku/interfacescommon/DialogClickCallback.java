/*
 * Listener a dialog calls for its positive or negative button.
 */
package com.sihatku.interfacescommon;

public interface DialogClickCallback {
    void onConfirm();

    void onDismiss();
}
