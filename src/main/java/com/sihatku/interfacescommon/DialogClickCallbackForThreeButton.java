/*
 * Same as the two-button listener, plus onConfirm2 for the neutral button.
 */
package com.sihatku.interfacescommon;

public interface DialogClickCallbackForThreeButton {
    void onConfirm();

    void onConfirm2();

    void onDismiss();
}
