/*
 * Callback that receives the chosen country's name, code, dial code and flag drawable resource id.
 */
package com.calrolix.provider.CountryPicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
