/*
 * Shows the earned quota saved in SharedHelper as an amount owed, lets the user pay it through the
 * PayUmoney checkout, and then records the payment with the backend before going to Login.
 * onCreate formats the amount and wires the buttons; pay_now checks connectivity and calls
 * launchPayUMoneyFlow. That method builds the payment parameters from stored profile values and
 * the application environment, signs them through calculateMerchantHash and hashCal, and starts
 * the SDK flow. The SDK answers in onActivityResult, which on success passes the gateway's amount,
 * id and status to apiHitForInsertTransaction.
 */
package com.calrolix.provider.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import com.calrolix.provider.Application
import com.calrolix.provider.R
import com.calrolix.provider.api.ErrorUtils
import com.calrolix.provider.helper.ConnectionHelper
import com.calrolix.provider.helper.CustomDialog
import com.calrolix.provider.helper.GlobalData
import com.calrolix.provider.helper.SharedHelper
import com.calrolix.provider.model.inserttransaction.request.InsertTransactionRequest
import com.calrolix.provider.model.inserttransaction.response.InsertTransactionResponse
import com.calrolix.provider.receiver.NetworkChangeReceiver
import com.payumoney.core.PayUmoneyConfig
import com.payumoney.core.PayUmoneySdkInitializer.PaymentParam
import com.payumoney.core.entity.TransactionResponse
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager
import com.payumoney.sdkui.ui.utils.ResultModel

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.util.Random

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen whose back arrow and system back both lead to Login, and whose only other exit to Login
 * is a backend reply with code "200" after a payment.
 */
class EarnQuotaPayNowAfterLogoutActivity : AppCompatActivity() {
    internal lateinit var owed_amount: TextView

    internal lateinit var pay_now: Button


    internal lateinit var back: ImageView

    /**
     * Both are overwritten on each launchPayUMoneyFlow call; transactionId then reads "TXN" plus
     * six digits, such as "TXN004217".
     */
    var totalAmount: String = ""
    var transactionId = ""
    var connectionHelper: ConnectionHelper? = null

    var customDialog: CustomDialog? = null
    /**
     * Holds the most recently built and signed parameters.
     */
    private var mPaymentParams: PaymentParam? = null
    /**
     * Passed to disableExitConfirmation on each payment launch; nothing here sets it to true.
     */
    private var isDisableExitConfirmation = false
    var numberFormat: NumberFormat? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn_quote_afetr_logout)
        connectionHelper = ConnectionHelper(this)
        println("==============================EarnQuotaPayNowActivity")
        ButterKnife.bind(this)
        numberFormat = Application.getNumberFormat()
        customDialog = CustomDialog(this)
        owed_amount = findViewById(R.id.owed_amount)
        val earned_quota = SharedHelper.getKey(this, "earned_quota")
        pay_now = findViewById(R.id.pay_now)

        back = findViewById(R.id.back)

        // Formats the quota with the application's NumberFormat and wraps it in the colour parsed
        // from the literal through GlobalData.color.
        owed_amount.text =GlobalData.color(Color.parseColor("#ff6d00"), numberFormat?.format(earned_quota.toDouble()))


        back.setOnClickListener {
            startActivity(Intent(this,Login::class.java))
            finish()
        }

        pay_now.setOnClickListener(View.OnClickListener {
            // Checks connectivity first, so the SDK is never started while offline; the user gets
            // a toast instead.
            if (NetworkChangeReceiver.isConnectedToInternet(applicationContext)) {
                launchPayUMoneyFlow()

            } else {
                Toast.makeText(this@EarnQuotaPayNowAfterLogoutActivity, "Please check your internet connection to continue", Toast.LENGTH_LONG).show()

            }
        })

    }

    override fun onBackPressed() {
        // The default handling finishes this screen, and Login is then started on top of whatever
        // remains.
        super.onBackPressed()

            startActivity(Intent(this,Login::class.java))

    }


    /**
     * Records a completed payment: the dialog shown first is cancelled on every callback path, and
     * the authorization header joins the stored token type and access token with one space.
     */
    private fun apiHitForInsertTransaction(paidamount: String, txn_id: String, paymentstatus: String) {
        customDialog?.show()
        val service = GlobalData.api
        val token = SharedHelper.getKey(this, "token_type") + " " + SharedHelper.getKey(this, "access_token")
        val insertTransactionRequest = InsertTransactionRequest()
        insertTransactionRequest.setAmount(paidamount)
        insertTransactionRequest.setTxnId(txn_id)
        insertTransactionRequest.setStatus(paymentstatus)
        service.InsertTransactionResponse(token, insertTransactionRequest).enqueue(object : Callback<InsertTransactionResponse> {
            override fun onResponse(call: Call<InsertTransactionResponse>, response: Response<InsertTransactionResponse>) {
                customDialog?.cancel()
                if (response.isSuccessful) {
                    // Only a body code of "200" counts as success; a missing body makes the
                    // comparison false, so the server message (if any) is toasted and the screen
                    // stays open.
                    if (response.body()?.getCode().equals("200")) {
                        Toast.makeText(this@EarnQuotaPayNowAfterLogoutActivity, response.body()?.getMessage(), Toast.LENGTH_SHORT).show();
                        val intent = Intent(this@EarnQuotaPayNowAfterLogoutActivity, Login::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        Toast.makeText(this@EarnQuotaPayNowAfterLogoutActivity, response.body()?.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Non-2xx replies are parsed by ErrorUtils and only their error text is shown.
                    val error = ErrorUtils.parseError(response);
                    Toast.makeText(this@EarnQuotaPayNowAfterLogoutActivity, error.getError(), Toast.LENGTH_SHORT).show();
                }
            }

            override fun onFailure(call: Call<InsertTransactionResponse>, t: Throwable) {
                customDialog?.cancel()
                Toast.makeText(this@EarnQuotaPayNowAfterLogoutActivity, "logout Something wrong", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Builds, signs and launches one PayUmoney payment for the stored quota; the result arrives
     * later in onActivityResult.
     */
    private fun launchPayUMoneyFlow() {

        val payUmoneyConfig = PayUmoneyConfig.getInstance()

        //Use this to set your custom text on result screen button
        payUmoneyConfig.doneButtonText = "Done"

        //Use this to set your custom title for the activity
        payUmoneyConfig.payUmoneyActivityTitle = "Payment"

        payUmoneyConfig.disableExitConfirmation(isDisableExitConfirmation)

        val builder = PaymentParam.Builder()

        // If the stored quota is missing or not numeric, the amount stays 0.0; for "150" it
        // becomes 150.0 and is sent as "150.0".
        var amount_b: Double = 0.0
        try {
            val earned_quota = SharedHelper.getKey(this, "earned_quota")
            amount_b = earned_quota.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        totalAmount = amount_b.toString()
        transactionId = "TXN" + getRandomNumberString()
        val phone = SharedHelper.getKey(this, "mobile_number")
        val productName = "Tango Delivey Boy Order"

        val firstName = SharedHelper.getKey(this, "deliveryboy_name")
        val email = SharedHelper.getKey(this, "deliveryboy_email")

        val appEnvironment = (application as Application).getAppEnvironment()

        // All ten user-defined fields are set blank, and the first five of them still take part in
        // the hash string.
        builder.setAmount(amount_b.toString())
                .setTxnId(transactionId)
                .setPhone(phone)
                .setProductName(productName)
                .setFirstName(firstName)
                .setEmail(email)
                .setsUrl(appEnvironment.surl())
                .setfUrl(appEnvironment.furl())
                .setUdf1("")
                .setUdf2("")
                .setUdf3("")
                .setUdf4("")
                .setUdf5("")
                .setUdf6("")
                .setUdf7("")
                .setUdf8("")
                .setUdf9("")
                .setUdf10("")
                .setIsDebug(appEnvironment.debug())
                .setKey(appEnvironment.merchant_Key())
                .setMerchantId(appEnvironment.merchant_ID())

        // The hash must be computed after build(), because calculateMerchantHash reads the built
        // object's params map; any exception from building, signing or starting the flow is shown
        // as a toast.
        try {
            mPaymentParams = builder.build()

            // The merchant hash is computed in the app from the environment's salt.
            mPaymentParams = calculateMerchantHash(mPaymentParams!!)
            Log.d("PAYMENT REQUEST", "payment request : " + mPaymentParams)
            PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams, this, R.style.AppTheme_default, true)
        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Joins key, txnid, amount, productInfo, firstName, email and udf1 to udf5 with "|", adds six
     * more pipes after udf5, then appends the salt; changing the order or pipe count changes the
     * hash. A missing map entry contributes the text "null". The same object is modified and
     * returned.
     */
    private fun calculateMerchantHash(paymentParam: PaymentParam): PaymentParam {

        val stringBuilder = StringBuilder()
        val params = paymentParam.params
        stringBuilder.append(params["key"] + "|")
                .append(params["txnid"] + "|")
                .append(params["amount"] + "|")
                .append(params["productInfo"] + "|")
                .append(params["firstName"] + "|")
                .append(params["email"] + "|")
                .append(params["udf1"] + "|")
                .append(params["udf2"] + "|")
                .append(params["udf3"] + "|")
                .append(params["udf4"] + "|")
                .append(params["udf5"] + "||||||")

        val appEnvironment = (application as Application).getAppEnvironment()
        stringBuilder.append(appEnvironment.salt())

        val hash = hashCal(stringBuilder.toString())
        paymentParam.setMerchantHash(hash)
        return paymentParam
    }

    /**
     * Returns the lowercase hex SHA-512 of the UTF-8 bytes, two characters per byte, so 128
     * characters in all.
     */
    fun hashCal(str: String): String {
        val bytes = str.toByteArray(Charsets.UTF_8)
        val hash = StringBuilder()
        try {
            val messageDigest = MessageDigest.getInstance("SHA-512")
            messageDigest.reset()
            messageDigest.update(bytes)
            val digest = messageDigest.digest()
            for (element in digest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" rather
                // than a sign-extended value.
                val hex = Integer.toHexString(0xFF and element.toInt())
                // Pads single-digit values, so a byte of 10 becomes "0a" and every byte keeps two
                // characters.
                if (hex.length == 1) hash.append("0")
                hash.append(hex)
            }
        } catch (e: NoSuchAlgorithmException) {
        }
        return hash.toString()
    }

    fun getRandomNumberString(): String {
        // It will generate 6 digit random Number.
        // from 0 to 999998
        val rnd = Random()
        // nextInt excludes its bound, so the largest value is 999998; padding turns 4217 into
        // "004217".
        val number = rnd.nextInt(999999)

        // this will convert any number sequence into 6 character.
        return String.format("%06d", number)
    }


    /**
     * Handles only the PayUmoney request that returned RESULT_OK with data; cancelled or other
     * results are ignored apart from the log line.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("MainActivity", "request code " + requestCode.toString() + " resultcode " + resultCode.toString())
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {

            // The cast is nullable, so a missing extra leads to the later checks rather than an
            // exception.
            val transactionResponse = data.getParcelableExtra<Parcelable>(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE) as TransactionResponse?

            var resultModel: ResultModel? = null
            try {
                resultModel = data.getParcelableExtra("result")
            } catch (e: Exception) {
                Log.d("PAYMENT TAG", "Error response : " + resultModel)
            }


            // Check which object is non-null
            if (transactionResponse != null && transactionResponse.payuResponse != null) {
                // Enum constants are singletons, so the identity comparison matches exactly the
                // SUCCESSFUL status.
                if (transactionResponse.transactionStatus === TransactionResponse.TransactionStatus.SUCCESSFUL) {
                    //Success Transaction
                    val jsonObject = JSONObject(transactionResponse.payuResponse).getJSONObject("result")
                    // optString returns a default for missing keys instead of throwing; the amount
                    // recorded is the gateway's, not totalAmount.
                    val addedon = jsonObject.optString("addedon")
                    val paymentstatus = jsonObject.optString("status")
                    val txn_id = jsonObject.optString("txnid")
                    val paidamount = jsonObject.optString("amount")
                    apiHitForInsertTransaction(paidamount, txn_id,paymentstatus)
                } else {

                    //Failure Transaction
                    Toast.makeText(this@EarnQuotaPayNowAfterLogoutActivity, "Payment through online faild.Try again later.", Toast.LENGTH_SHORT).show()
                }


                // Response from Payumoney
                val payuResponse = transactionResponse.payuResponse

                // Response from SURl and FURL
                val merchantResponse = transactionResponse.transactionDetails


            } else if (resultModel != null && resultModel.getError() != null) {
                // Reached when no usable transaction response exists but the result model carries
                // an error; it is only logged.
                val transactionError = resultModel.getError().getTransactionResponse()
                Log.d("PAYMENT TAG", "Error response : " + transactionError)
            } else {
                Log.d("PAYMENT TAG2", "Both objects are null!")
            }
        }
    }


}
