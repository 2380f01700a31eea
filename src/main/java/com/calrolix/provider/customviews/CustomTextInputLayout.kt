/*
 * Restyles the error text of this Material text input layout every time errors are switched on. It
 * reaches the superclass's private error view by reflection, centers its text, and gives it a
 * full-width row placed at the end. If the field lookup, access or cast throws, the trace is
 * printed and the default error styling stays.
 */
package com.calrolix.provider.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayout(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {

    override fun setErrorEnabled(enabled: Boolean) {
        // The superclass call runs first so the restyle acts on the error view it has set up;
        // turning errors off skips the restyle.
        super.setErrorEnabled(enabled)

        if (!enabled) {
            return
        }

        try {
            // Get the field which is private
            val mErrorViewField = TextInputLayout::class.java.getDeclaredField("mErrorView")
            mErrorViewField.isAccessible = true
            val mErrorView = mErrorViewField.get(this) as TextView

            if (mErrorView != null) {
                mErrorView.gravity = Gravity.CENTER

                // Full width lets the centered text gravity span the whole row, while the END
                // gravity places the view inside its LinearLayout parent.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.END

                mErrorView.layoutParams = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
