/*
 * Checks two stores in Utility: ordinary preferences and language labels. Missing keys read as
 * empty strings. clearPreference empties the first store, while the second keeps the language code
 * and its labels.
 */
package zass.clientes.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void absentKeysReadEmptyAndLogoutKeepsLabels() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", Utility.getStringSharedPreferences(context, "is_Login"));
        assertEquals("", Utility.getLanguageString(context, "LBL_OK"));

        Utility.setStringSharedPreference(context, "is_Login", "true");
        // The user id is stored as text, so it reads back as "12".
        Utility.setStringSharedPreference(context, "USERID", "" + 12);
        Utility.putLanguageString(context, "LANGUAGE_CODE", "EN");
        Utility.putLanguageString(context, "LBL_OK", "Ok");
        assertEquals("true", Utility.getStringSharedPreferences(context, "is_Login"));
        assertEquals("12", Utility.getStringSharedPreferences(context, "USERID"));
        assertEquals("Ok", Utility.getLanguageString(context, "LBL_OK"));

        // Only the general preferences are cleared; the assertions below show that the language
        // code and labels survive.
        Utility.clearPreference(context);
        assertEquals("", Utility.getStringSharedPreferences(context, "is_Login"));
        assertEquals("", Utility.getStringSharedPreferences(context, "USERID"));
        assertEquals("EN", Utility.getLanguageString(context, "LANGUAGE_CODE"));
        assertEquals("Ok", Utility.getLanguageString(context, "LBL_OK"));
    }
}
