package com.calrolix.provider.helper;

import android.app.Dialog;
import android.content.Context;

import com.calrolix.provider.R;

/**
 * Progress dialog that only the code can close.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.ProgressDialogCustomTheme);
        setCancelable(false);
        setContentView(R.layout.dialog_custom_progress_dialog);
    }
}
