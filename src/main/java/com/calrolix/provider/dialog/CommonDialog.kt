/*
 * Builds and shows modal alert dialogs that back press and outside taps cannot close. Each button
 * runs a method on the caller's callback and then dismisses the dialog. The four variants differ
 * only in their buttons: yes/no from resources, optional custom positive and neutral buttons plus
 * Cancel, custom positive and negative labels, or a single button. Every call builds and shows a
 * new dialog and keeps nothing between calls.
 */
package com.calrolix.provider.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.calrolix.provider.R
import com.sihatku.interfacescommon.DialogClickCallback
import com.sihatku.interfacescommon.DialogClickCallbackForThreeButton

object CommonDialog {

    private val TAG = "CommonDialog"

    @JvmStatic
    fun showDialog(activity: Context, dialogClickCallback: DialogClickCallback, dialog_title: String, dialog_message: String?) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(dialog_title)

        // A null message leaves a dialog with only a title.
        if (dialog_message != null)
            builder.setMessage(dialog_message)

        builder.setCancelable(false)
        // Because the dialog is not cancelable, these two buttons are the only way out, so exactly
        // one of onConfirm or onDismiss runs per dialog.
        builder.setPositiveButton(R.string.yes) { dialog, which ->
            dialogClickCallback.onConfirm();
            dialog.dismiss();
        }
        builder.setNegativeButton(R.string.no) { dialog, which ->
            dialogClickCallback.onDismiss();
            dialog.dismiss();
        }
        builder.show()
    }
    @JvmStatic
    fun showDialogWithThreeButton(activity: Context,
                                  dialogClickCallback: DialogClickCallbackForThreeButton,
                                  dialog_title: String,
                                  dialog_message: String? = null,
                                  btn1Name:String?,
                                  btn2Name:String?) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(dialog_title)

        if (dialog_message != null)
            builder.setMessage(dialog_message)

        builder.setCancelable(false)
        // A null name omits its button, so with both names null only Cancel remains; the positive
        // button maps to onConfirm and the neutral one to onConfirm2.
        if(btn1Name!=null) {
            builder.setPositiveButton(btn1Name) { dialog, which ->
                dialogClickCallback.onConfirm();
                dialog.dismiss();
            }
        }
        if(btn2Name!=null) {
            builder.setNeutralButton(btn2Name) { dialog, which ->
                dialogClickCallback.onConfirm2();
                dialog.dismiss();
            }
        }
        // The Cancel button is always added and its label comes from resources, unlike the two
        // caller-named buttons.
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            dialogClickCallback.onDismiss();
            dialog.dismiss();
        }
        builder.show()
    }

    @JvmStatic
    fun showDialogWithCustomConfirmAndCancelBTN(activity: Context, dialogClickCallback: DialogClickCallback , dialog_title: String, dialog_message: String, positiveBtnString:String,negativeBtnString:String) {

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(dialog_title)

        // The message is non-null here, so it is always set.
        builder.setMessage(dialog_message)

        builder.setCancelable(false)
        builder.setPositiveButton(positiveBtnString) { dialog, which ->
            dialogClickCallback.onConfirm();
            dialog.dismiss();
        }
        builder.setNegativeButton(negativeBtnString) { dialog, which ->
            dialogClickCallback.onDismiss();
            dialog.dismiss();
        }
        builder.show()
    }

    @JvmStatic
    fun showDialogWithOnlyOneButton(activity: Context, dialogClickCallback: DialogClickCallback ,dialog_title: String, dialog_message:String?, btnLabel:String) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(dialog_title)
        if (dialog_message != null)
            builder.setMessage(dialog_message)
        builder.setCancelable(false)
        // The single button is the only way to close this dialog, so onDismiss is never called by
        // it.
        builder.setPositiveButton(btnLabel) { dialog, which ->
            dialogClickCallback.onConfirm();
            dialog.dismiss();
        }
        builder.show()
    }
}
