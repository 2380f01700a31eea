/*
 * Shows the amount a provider owes for the current shift and lets them either pay it through the
 * PayUmoney SDK or log out. Pay now goes through launchPayUMoneyFlow, which builds and signs a
 * PaymentParam from GlobalData's shift and profile, then hands control to the SDK. The SDK's
 * result comes back in onActivityResult, which on success forwards the paid amount, transaction id
 * and status to apiHitForInsertTransaction. That call returns to ShiftStatus once the server
 * answers code "200". Pay later instead stops location tracking and calls the logout API before
 * sending the user to Login.
 */
package com.calrolix.provider.activities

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
import com.calrolix.provider.model.Message
import com.calrolix.provider.model.inserttransaction.request.InsertTransactionRequest
import com.calrolix.provider.model.inserttransaction.response.InsertTransactionResponse
import com.calrolix.provider.receiver.NetworkChangeReceiver
import com.calrolix.provider.service.GPSTracker
import com.payumoney.core.PayUmoneyConfig
import com.payumoney.core.PayUmoneySdkInitializer.PaymentParam
import com.payumoney.core.entity.TransactionResponse
import com.payumoney.core.response.PayumoneyError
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

class EarnQuotaPayNowActivity : AppCompatActivity() {
    internal lateinit var owed_amount: TextView
    internal lateinit var back: ImageView
    internal lateinit var pay_now: Button
    internal lateinit var pay_later: Button
    
    /**
     * Formatter used only to display the owed amount in onCreate.
     */
    var numberFormat: NumberFormat?=null
    /**
     * Holds the last built and signed payment request; it is replaced on every pay-now tap.
     */
    private var mPaymentParams: PaymentParam? = null
    /**
     * Set in launchPayUMoneyFlow to the same decimal string sent to the SDK, for example "150.0".
     */
    var totalAmount =""
    /**
     * Regenerated on every launch attempt as "TXN" plus six digits, so retries never reuse an
     * earlier id.
     */
    var transactionId =""
    var customDialog: CustomDialog?=null
    private val isDisableExitConfirmation = false
    var connectionHelper: ConnectionHelper?=null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earn_quota_paynow)
        connectionHelper = ConnectionHelper(this)
        println("==============================EarnQuotaPayNowActivity")
        ButterKnife.bind(this)
        numberFormat = Application.getNumberFormat()
        customDialog = CustomDialog(this)
        owed_amount = findViewById(R.id.owed_amount)
        pay_now = findViewById(R.id.pay_now)
        pay_later = findViewById(R.id.pay_later)
        back = findViewById(R.id.back)
        // The owed amount string from GlobalData.shift is parsed to a double, formatted with the
        // app's NumberFormat and wrapped in a colored span, so a value of "150" is shown in the
        // app's currency format.
        owed_amount.text = GlobalData.color(Color.parseColor("#ff6d00"),
                numberFormat?.format(GlobalData.shift.totalAmountPay.toDouble()))
        
        back.setOnClickListener {
            startActivity(Intent(this@EarnQuotaPayNowActivity, ShiftStatus::class.java))
            finish()
        }
        pay_now.setOnClickListener {
            // Connectivity is checked before opening the SDK, so an offline tap only shows a toast
            // and builds no payment request.
            if (NetworkChangeReceiver.isConnectedToInternet(applicationContext)) {
                launchPayUMoneyFlow()
            } else
                Toast.makeText(this@EarnQuotaPayNowActivity,"Please check your internet connection to continue",Toast.LENGTH_LONG).show()
        }
        
        pay_later.setOnClickListener {
            logout()
        }
        
    }
    
    /**
     * super finishes this activity and ShiftStatus is then started, so back always lands on the
     * shift screen rather than the previous stack entry.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        
        var intent = Intent(this,ShiftStatus::class.java)
        startActivity(intent)
    }
    /**
     * Stops the GPSTracker service first, then asks the server to end the session; the local
     * "logged_in" flag is cleared only after a successful response.
     */
    private fun logout() {
        try {
            // Any exception from stopping the service is swallowed so logout still proceeds.
            stopService(Intent(this, GPSTracker::class.java))
        } catch (e: Exception) {
        }

        // The Authorization header joins the stored token type and token with one space, for
        // example "Bearer abc123".
        val auth = SharedHelper.getKey(this, "token_type") + " " + SharedHelper.getKey(this, "access_token")
        val call = GlobalData.api.logout(auth)
        call.enqueue(object : Callback<Message> {
            override fun onResponse(call: Call<Message>, response: Response<Message>) {
                customDialog?.cancel()
                if (response.isSuccessful) {
                    Toast.makeText(this@EarnQuotaPayNowActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()
                    SharedHelper.putKey(this@EarnQuotaPayNowActivity, "logged_in", "0")
                    val intent = Intent(this@EarnQuotaPayNowActivity, Login::class.java)
                    // These flags clear the back stack, so the user cannot return to provider
                    // screens from Login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    val error = ErrorUtils.parseError(response)
                    Toast.makeText(this@EarnQuotaPayNowActivity, error.error, Toast.LENGTH_SHORT).show()
                }
            }
            
            override fun onFailure(call: Call<Message>, t: Throwable) {
                customDialog?.cancel()
                Toast.makeText(this@EarnQuotaPayNowActivity, "logout Something wrong", Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * Records a completed payment on the server and shows a blocking dialog until the call ends;
     * only a server code of exactly "200" moves on to ShiftStatus.
     */
    private fun apiHitForInsertTransaction(paidamount: String,txn_id: String, paymentstatus: String)
    {
        customDialog?.show()

        val auth = SharedHelper.getKey(this, "token_type") + " " + SharedHelper.getKey(this, "access_token")
        var request = InsertTransactionRequest()
        request.amount=paidamount
        request.txnId=txn_id
        request.status=paymentstatus
        val call = GlobalData.api.InsertTransactionResponse(auth, request)
        call.enqueue(object : Callback<InsertTransactionResponse> {
            override fun onResponse(call: Call<InsertTransactionResponse>, response: Response<InsertTransactionResponse>) {
                customDialog?.cancel()
                if (response.isSuccessful) {

                    // Comparing on a nullable body means a missing body or code takes the else
                    // branch and the user stays on this screen.
                    if(response.body()?.code.equals("200"))
                    {
                        Toast.makeText(this@EarnQuotaPayNowActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                        var intent=Intent(this@EarnQuotaPayNowActivity,ShiftStatus::class.java)
                        startActivity(intent)
                        finish()
                    }
                    else
                    {
                        Toast.makeText(this@EarnQuotaPayNowActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }

                } else {
                    val error = ErrorUtils.parseError(response)
                    Toast.makeText(this@EarnQuotaPayNowActivity, error.error, Toast.LENGTH_SHORT).show()
                }
            }
            
            override fun onFailure(call: Call<InsertTransactionResponse>, t: Throwable) {
                customDialog?.cancel()
                Toast.makeText(this@EarnQuotaPayNowActivity, "logout Something wrong", Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * Configures the shared PayUmoneyConfig singleton, builds the payment parameters, signs them
     * and starts the SDK screen. The outcome is delivered later to onActivityResult, not returned
     * here.
     */
    private fun launchPayUMoneyFlow() {
        //Use this to set your custom text on result screen button
        val payUmoneyConfig = PayUmoneyConfig.getInstance()
        payUmoneyConfig.doneButtonText = "Done"
        
        //Use this to set your custom title for the activity
        payUmoneyConfig.payUmoneyActivityTitle = "Payment"
        
        //Use this to disable the "Cancel Transaction?" dialog box on back button press
        payUmoneyConfig.disableExitConfirmation(isDisableExitConfirmation)
        
        val builder = PaymentParam.Builder()
        var amount=0.0
        try {
            // If the owed amount is null or not numeric, the exception is printed and amount stays
            // 0.0.
            amount =GlobalData.shift.totalAmountPay!!.toDouble()
        }catch (e:Exception){
            e.printStackTrace()
        }
        
        
        // The same amount.toString() value is passed to setAmount and ends up in the hashed
        // "amount" field, so the signed and sent amounts match. For example, "150" becomes
        // "150.0".
        totalAmount=amount.toString()
        transactionId = "TXN"+randomNumberString
        val phone: String = GlobalData.profile.phone
        val productName = "Tango Delivey Boy Order"
        val firstName: String = GlobalData.profile.name
        val email: String = GlobalData.profile.email
        // The environment object supplies the success and failure URLs, debug flag, merchant key
        // and id used below, and the salt used in calculateMerchantHash.
        val appEnvironment = (application as Application).getAppEnvironment()
        // All ten user-defined fields are sent empty; udf1 to udf5 still take part in the hash
        // string.
        val udf1 = ""
        val udf2 = ""
        val udf3 = ""
        val udf4 = ""
        val udf5 = ""
        val udf6 = ""
        val udf7 = ""
        val udf8 = ""
        val udf9 = ""
        val udf10 = ""
        
        builder.setAmount(amount.toString())
            .setTxnId(transactionId)
            .setPhone(phone)
            .setProductName(productName)
            .setFirstName(firstName)
            .setEmail(email)
            .setsUrl(appEnvironment.surl())
            .setfUrl(appEnvironment.furl())
            .setUdf1(udf1)
            .setUdf2(udf2)
            .setUdf3(udf3)
            .setUdf4(udf4)
            .setUdf5(udf5)
            .setUdf6(udf6)
            .setUdf7(udf7)
            .setUdf8(udf8)
            .setUdf9(udf9)
            .setUdf10(udf10)
            .setIsDebug(appEnvironment.debug())
            .setKey(appEnvironment.merchant_Key())
            .setMerchantId(appEnvironment.merchant_ID())
        try {
            mPaymentParams = builder.build()
            
            // Hashing must follow build() because calculateMerchantHash reads the finished params
            // map; the signed object replaces the unsigned one.
            mPaymentParams = calculateMerchantHash(mPaymentParams!!)
            Log.d("PAYMENT REQUEST","payment request : "+ mPaymentParams)
            // The SDK is launched for a result with this activity as host, so its answer is routed
            // to onActivityResult under PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
            PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams,
                this,
                R.style.AppTheme_default,
                true
            )
            
        } catch (e: Exception) {
            // Failures from build, hashing or launch surface only as a toast with the exception
            // message; no payment screen opens.
            Toast.makeText(this,e.message,Toast.LENGTH_LONG).show()
        }
        
    }
    
    
    /**
     * Builds the pipe-separated string
     * key|txnid|amount|productInfo|firstName|email|udf1|udf2|udf3|udf4|udf5 followed by six more
     * pipes and the salt. It then stores its SHA-512 hex digest on the same PaymentParam and
     * returns that object. With the five udf values empty, ten consecutive pipes follow "email|"
     * before the salt.
     */
    private fun calculateMerchantHash(paymentParam: PaymentParam): PaymentParam {
        val stringBuilder = StringBuilder()
        val params = paymentParam.params
        stringBuilder.append("${params["key"]}|")
            .append("${params["txnid"]}|")
            .append("${params["amount"]}|")
            .append("${params["productInfo"]}|")
            .append("${params["firstName"]}|")
            .append("${params["email"]}|")
            .append("${params["udf1"]}|")
            .append("${params["udf2"]}|")
            .append("${params["udf3"]}|")
            .append("${params["udf4"]}|")
            .append("${params["udf5"]}||||||")
        val appEnvironment = (application as Application).getAppEnvironment()
        stringBuilder.append(appEnvironment.salt())
        val hash = hashCal(stringBuilder.toString())
        paymentParam.setMerchantHash(hash)
        
        return paymentParam
    }
    /**
     * Returns the SHA-512 digest of the string's bytes in the platform default charset as
     * lowercase hex. Each of the 64 bytes becomes two characters, giving 128 in total.
     */
    fun hashCal(str: String): String {
        val hash = StringBuilder()
        val bytes = str.toByteArray()
        try {
            val messageDigest = MessageDigest.getInstance("SHA-512")
            messageDigest.reset()
            messageDigest.update(bytes)
            val digest = messageDigest.digest()
            for (b in digest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 becomes
                // "ff" rather than "ffffffff".
                val hex = Integer.toHexString(0xFF and b.toInt())
                // Single-digit bytes are zero-padded so every byte is two characters; byte 10
                // gives "a", written as "0a".
                if (hex.length == 1) {
                    hash.append("0")
                }
                hash.append(hex)
            }
        } catch (exception: NoSuchAlgorithmException) {
        }
        
        return hash.toString()
    }
    /**
     * Each read creates a new Random and yields a value from 0 to 999998, zero-padded to six
     * digits; 42 becomes "000042".
     */
    val randomNumberString: String
        get() = String.format("%06d", Random().nextInt(999999))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "MainActivity",
            "request code $requestCode resultcode $resultCode"
        )
        // Only a finished payment request with RESULT_OK and an intent is handled; a cancelled or
        // empty result is only logged above.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            val transactionResponse: TransactionResponse =
                data.getParcelableExtra<Parcelable>(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE) as TransactionResponse
            var resultModel: ResultModel? = null
            try {
                // The optional ResultModel carries the SDK's error object when there is no
                // payuResponse.
                resultModel = data.getParcelableExtra("result")
            } catch (e: Exception) {
                Log.d("PAYMENT TAG", "Error response : " + null)
            }
            // Check which object is non-null
            if (transactionResponse.payuResponse != null) {
                // Only a SUCCESSFUL status reaches the server; any other status with a
                // payuResponse just shows a failure toast.
                if (transactionResponse.transactionStatus == TransactionResponse.TransactionStatus.SUCCESSFUL) {
                    //Success Transaction
                    val result = JSONObject(transactionResponse.payuResponse)
                    // The gateway's fields sit inside the nested "result" object. optString is
                    // used so a missing field yields a string instead of an exception.
                    val rechargedjsonobject=result.getJSONObject("result")

                    val paidat= rechargedjsonobject.optString("addedon")
                    val paystatus=rechargedjsonobject.optString("status")
                    val txn_id=rechargedjsonobject.optString("txnid")
                    val paidamount=rechargedjsonobject.optString("amount")

                    // The amount, id and status sent are the ones reported by the gateway, not
                    // totalAmount or transactionId held by this activity.
                    apiHitForInsertTransaction(paidamount,txn_id,paystatus)
                } else {
                    //Failure Transaction
                    Toast.makeText(this,"Payment through online faild.Try again later.",Toast.LENGTH_SHORT).show()
                }
                
                // Response from Payumoney
                val payuResponse = transactionResponse.payuResponse
                
                // Response from SURl and FURL
                val merchantResponse = transactionResponse.transactionDetails
            } else if (resultModel != null && resultModel.error != null) {
                // When there is no payuResponse, any SDK error is only logged and the user stays
                // on this screen.
                val error: PayumoneyError = resultModel.error
                Log.d("PAYMENT TAG", "Error response : " + error.transactionResponse)
            } else {
                Log.d("PAYMENT TAG2", "Both objects are null!")
            }
        }
        
        
    }
    
}
