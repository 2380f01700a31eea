/*
 * Runs one Retrofit call that returns a raw body and reports the outcome through the Response
 * callback. OnResponse first checks ConnectionCheck.check(context); if that fails, it reports
 * noConnection without sending anything. Otherwise it shows the progress dialog when pgDialog is
 * set and enqueues the call. A reply dismisses the dialog, reads the body as text and parses it as
 * a JSONObject for processFinish. Any exception raised while reading or parsing goes to faliure,
 * as do transport failures. The context must be an AppCompatActivity for the dialog to show.
 */
package com.calrolix.provider.Retrofit;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ResponseResult {

        public interface Response {
            public void processFinish(JSONObject result);
            public void faliure(Call<ResponseBody> call, Throwable t);
            public void noConnection();
        }

        Context context;
        Call<ResponseBody> responseBodyCall;

        ConnectionCheck connectionCheck;

        Dialog_custom_progress_dialog dialog_custom_progress_dialog;

        boolean pgDialog = true;

        Response res;

        /**
         * Each instance wraps one Call and its own dialog fragment; a Retrofit Call can be
         * enqueued only once, so OnResponse is meant to run once per instance.
         */
        public ResponseResult(Call<ResponseBody> responseBodyCall, Context context, boolean pgDialog) {
            this.responseBodyCall = responseBodyCall;
            this.context = context;
            this.pgDialog = pgDialog;
            this.dialog_custom_progress_dialog = new Dialog_custom_progress_dialog();
        }

        public void OnResponse(final Response res) {
            this.res = res;
            if (ConnectionCheck.check(context)) {
                progreesShow();
                responseBodyCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                        progressDissmiss();
                        System.out.println("Response===>" + response.raw().toString());
                        try {
                            // Retrofit returns a null body for non-2xx codes, so those replies
                            // land in the catch and reach faliure rather than processFinish.
                            // string() consumes the body, so it can be read only once.
                            String body = response.body().string();
                            System.out.println("====>" + body);
                            JSONObject jsonObject = new JSONObject(body);
                            // An exception thrown inside processFinish itself is also caught
                            // below, which triggers faliure after processFinish has partly run.
                            res.processFinish(jsonObject);
                            System.out.println("Response===>" + jsonObject.toString());
                            progressDissmiss();
                        } catch (Exception e) {
                            progressDissmiss();
                            e.printStackTrace();
                            res.faliure(call, e);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        progressDissmiss();
                        res.faliure(call, t);

                    }
                });
            } else {
                // Harmless when nothing is shown, because it acts only on a fragment found by tag.
                progressDissmiss();
                res.noConnection();
            }
        }

        public void progreesShow() {
            if (pgDialog) {
                // The cast requires an activity context; unlike the dismiss path, a
                // ClassCastException here is not caught.
                dialog_custom_progress_dialog.show(((AppCompatActivity) context).getFragmentManager(),
                        "dialog_custom_progress_dialog");
            }
        }

        public void progressDissmiss() {
            try {
                // Uses the same tag as progreesShow. Exceptions, such as a failed cast, are
                // printed and swallowed, so a dismiss can never break the callback.
                Fragment prev = ((AppCompatActivity) context).getFragmentManager().findFragmentByTag("dialog_custom_progress_dialog");
                if (prev != null) {
                    DialogFragment df = (DialogFragment) prev;
                    df.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void showSettingsAlert() {
            // Non-cancellable alert whose single Ok button only dismisses it.
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Network Error!");
            alertDialog.setMessage("Unable to connect Network");
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
