package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the rilixtech country code picker: the served com.hbb20 picker does the work
 * (setCountryForPhoneCode, getSelectedCountryCodeWithPlus) under this name.
 */
public class CountryCodePicker extends com.hbb20.CountryCodePicker {

    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
