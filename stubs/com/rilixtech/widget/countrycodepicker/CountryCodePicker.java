// Stand-in for CountryCodePicker's CountryCodePicker: a view showing the selected country's
// calling code. India (+91) is selected, as the app is for India.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountryCodePicker extends TextView {

    private final String selectedCountryCode = "91";

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
    }

    /** The selected calling code, digits only, e.g. "91". */
    public String getSelectedCountryCode() {
        return selectedCountryCode;
    }

    private void showSelection() {
        setText("+" + selectedCountryCode);
    }
}
