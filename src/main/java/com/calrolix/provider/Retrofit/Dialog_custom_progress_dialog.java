/*
 * Builds a themed dialog from the progress layout. ResponseResult shows it under the tag
 * "dialog_custom_progress_dialog" while a request runs and looks it up by that tag to dismiss it.
 */
package com.calrolix.provider.Retrofit;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.calrolix.provider.R;

public class Dialog_custom_progress_dialog extends DialogFragment {

    ProgressBar pg_bar;

    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.ProgressDialogCustomTheme) {
            @Override
            public void onBackPressed() {
                // back press is ignored while the progress dialog is shown
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        // Set after setCanceledOnTouchOutside, so the user cannot cancel the dialog; it closes
        // when code dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom_progress_dialog);
        pg_bar = dialog.findViewById(R.id.progressBar);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
