/*
 * Robolectric tests that launch the Quaredex activity and check what it leaves behind: the IMEI
 * rows in its SQLite table, the URL its web view loads, the cleared NspPref preferences after a
 * Cordova exit call, and a broadcast sent through CommonUtilities. Launches go through the launch
 * helper. Results are read by reopening quareDex.db in storedImeis or by looking up view 100.
 */
package org.quaredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuaredexTest {

    private static final String PAGE = "file:///android_asset/www/index.html";

    /**
     * setup() drives the activity through create, start and resume, so whatever it does on launch
     * has run before the instance is returned.
     */
    private Quaredex launch(Intent intent) {
        return Robolectric.buildActivity(Quaredex.class, intent).setup().get();
    }

    /**
     * The IMEI travels in the extra named imeid.
     */
    private static Intent withImei(String imei) {
        return new Intent(RuntimeEnvironment.getApplication(), Quaredex.class).putExtra("imeid", imei);
    }

    /**
     * Opens quareDex.db as a separate connection instead of using the activity's field, so the
     * check sees what is in the file. The cursor and the connection are both closed before
     * returning.
     */
    private static List<String> storedImeis(Activity activity) {
        SQLiteDatabase db = activity.openOrCreateDatabase("quareDex.db", Context.MODE_PRIVATE, null);
        List<String> imeis = new ArrayList<String>();
        Cursor cursor = db.rawQuery("SELECT IMEI_NUMBER FROM NSPIMEIDETAILS", null);
        while (cursor.moveToNext()) {
            imeis.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return imeis;
    }

    @Test
    public void launchStoresOnlyThisLaunchsImeiAndLoadsThePage() throws Exception {
        // A first launch with another IMEI shares the same database file. After the second launch
        // and the first one's destroy, 111111111111111 must be gone and only 356938035643809 may
        // remain.
        ActivityController<Quaredex> first =
                Robolectric.buildActivity(Quaredex.class, withImei("111111111111111")).setup();
        Quaredex activity = launch(withImei("356938035643809"));
        // Destroying the first instance must close that instance's own database handle, which is
        // checked through its mydatabase field.
        first.destroy();
        assertFalse(first.get().mydatabase.isOpen());

        assertEquals(List.of("356938035643809"), storedImeis(activity));
        // 100 is the id under which the activity's web view can be found.
        WebView appView = activity.findViewById(100);
        assertEquals(PAGE, shadowOf(appView).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("www/index.html"));
        assertNotNull(activity.getAssets().open("www/cordova.js"));
    }

    @Test
    public void launchFromTheLauncherWithoutExtrasStoresNullImei() {
        // A launcher intent carries no imeid extra, so the table must end up with exactly one row
        // whose IMEI is SQL NULL.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Quaredex.class);
        Quaredex activity = launch(intent);

        assertEquals(Collections.singletonList(null), storedImeis(activity));
        assertEquals(PAGE, shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
    }

    @Test
    public void exitThroughCordovasBridgeClearsNspPrefAndFinishes() {
        Quaredex activity = launch(withImei("356938035643809"));
        SharedPreferences prefs = activity.getSharedPreferences("NspPref", Context.MODE_PRIVATE);
        // Two entries are written first, so an empty map afterwards shows the exit removed them
        // rather than finding the file already empty.
        prefs.edit().putString("user", "someone").putBoolean("registered", true).commit();

        CordovaWebView appView = activity.findViewById(100);
        // Invokes the Exit service's exit action through Cordova's plugin manager, the way page
        // JavaScript would, with callback id Exit0 and an empty JSON argument array.
        appView.pluginManager.exec("Exit", "exit", "Exit0", "[]");

        assertTrue(prefs.getAll().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void displayMessageReachesAReceiverOfItsAction() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<String>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
            }
        }, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION), Context.RECEIVER_EXPORTED);

        CommonUtilities.displayMessage(context, "hello");
        // Broadcasts are delivered on the main looper, so idling it runs the pending delivery
        // before the assertion reads the list.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(List.of("hello"), received);
    }
}
