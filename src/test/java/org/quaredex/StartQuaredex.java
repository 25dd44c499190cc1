/*
 * Launches Quaredex once the way the launcher does, optionally with an IMEI taken from the imeid
 * system property. It then prints the IMEI stored in NSPIMEIDETAILS and the URL loaded into view
 * 100.
 */
package org.quaredex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts Quaredex here as Android starts it from the launcher, in Robolectric:
 * mvn test -Dtest=StartQuaredex [-Dimeid=...]. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartQuaredex {

    @Test
    public void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Quaredex.class);
        // Without the property the intent has no extra, and the printed IMEI comes out as null.
        if (System.getProperty("imeid") != null) {
            intent.putExtra("imeid", System.getProperty("imeid"));
        }
        Quaredex activity = Robolectric.buildActivity(Quaredex.class, intent).setup().get();

        // Queries through the activity's own open connection rather than reopening the file.
        Cursor row = activity.mydatabase.rawQuery("SELECT IMEI_NUMBER FROM NSPIMEIDETAILS", null);
        // Only the first row is read. A launch writes exactly one row.
        row.moveToFirst();
        System.out.println("Quaredex started; NSPIMEIDETAILS holds IMEI " + row.getString(0)
                + "; page loaded: " + shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
        row.close();
    }
}
