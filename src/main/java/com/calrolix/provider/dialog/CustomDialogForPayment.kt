/*
 * Shows a quota dialog fragment that the user cannot cancel. Its back label closes the dialog, and
 * its logout button opens EarnQuotaPayNowAfterLogoutActivity as the only activity of a fresh task.
 * The context comes from the secondary constructor or from onAttach, which overwrites it on
 * attach. The dialog and its views exist only once the system calls onCreateDialog. A private
 * logout routine stops the GPS tracker service and sends an authorized logout request. When that
 * request succeeds, it marks the user logged out and restarts at Login.
 */
package com.calrolix.provider.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.calrolix.provider.R
import com.calrolix.provider.activities.EarnQuotaPayNowAfterLogoutActivity
import com.calrolix.provider.activities.Login
import com.calrolix.provider.api.ErrorUtils
import com.calrolix.provider.helper.CustomDialog
import com.calrolix.provider.helper.GlobalData
import com.calrolix.provider.helper.SharedHelper
import com.calrolix.provider.model.Message
import com.calrolix.provider.service.GPSTracker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomDialogForPayment() : DialogFragment() {

    // the system recreates the fragment through the no-argument constructor; onAttach then gives the context
    internal lateinit var mContext: Context
    constructor(mContext: Context) : this() { this.mContext = mContext }
    override fun onAttach(context: Context) { super.onAttach(context); mContext = context }
    /**
     * These lateinit views are assigned in onCreateDialog; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dialog: Dialog
    internal lateinit var tv_back: TextView
    internal lateinit var bt_logout: Button
    /**
     * Nullable, so the cancel calls in logout's callbacks do nothing while it is null.
     */
    var customDialog: CustomDialog? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is created.
        dialog = Dialog(activity!!, R.style.DialogCustomTheme_floating)
        dialog.setContentView(R.layout.dialog_fragment_quota)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        // Both flags are set, so neither an outside tap nor back press can close it. The fragment
        // gives the dialog its own flag at start, so that one is cleared too.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        isCancelable = false

        tv_back = dialog.findViewById<TextView>(R.id.tv_back)
        bt_logout = dialog.findViewById<Button>(R.id.bt_logout)

        // This only closes the dialog and notifies no caller.
        tv_back.setOnClickListener { dialog.dismiss() }

        bt_logout.setOnClickListener {
            val intent = Intent(mContext, EarnQuotaPayNowAfterLogoutActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the existing task, so back press cannot return to
            // this dialog or its host.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        return dialog
    }
    private fun logout(){
        try {
            // The service is stopped only while attached, and any exception is swallowed so the
            // logout request is still sent.
            activity?.let{
                activity?.stopService(Intent(activity, GPSTracker::class.java))
            }
        } catch (e: java.lang.Exception) {
        }

        // Joins the two stored values with a space, e.g. token_type "Bearer" and access_token
        // "abc" give "Bearer abc".
        val authorization = SharedHelper.getKey(mContext,"token_type")+" "+ SharedHelper.getKey(mContext,"access_token")
       // enqueue runs the request asynchronously, and Retrofit on Android delivers these callbacks
       // on the main thread, where the Toasts and activity start are allowed.
       GlobalData.api.logout(authorization).enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                customDialog?.cancel()
                if (response.isSuccessful) {
                    // body()!! throws if a successful response carries no body.
                    Toast.makeText(mContext, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    // The logged-out flag is stored before Login starts on a cleared task.
                    SharedHelper.putKey(mContext, "logged_in", "0")
                    val intent = Intent(mContext, Login::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
                else{
                    // Shows the error text parsed from the failed response's error body.
                    ErrorUtils.parseError(response).let {
                        Toast.makeText(mContext, it.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<Message>, t: Throwable) {
                customDialog?.cancel()
                // Covers network or conversion failures that produced no HTTP response; the user
                // stays where they are.
                Toast.makeText(mContext, "logout Something wrong", Toast.LENGTH_LONG).show()
            }
        })
    }
}
