package app.notify;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtil {

    /**
     * The country of the SIM, else of the network, in upper case; "Unknow" when neither is known.
     */
    public static String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (tm != null) {
            country = tm.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = tm.getNetworkCountryIso();
            }
        }
        return TextUtils.isEmpty(country) ? "Unknow" : country.toUpperCase(Locale.US);
    }
}
