/*
 * Cordova activity that, on each creation, rebuilds a one-row SQLite table holding the "imeid"
 * launch extra, then loads the bundled index.html and enables file, database and DOM storage in
 * the web view. The database handle opened in onCreate stays open until onDestroy closes it.
 */
package org.quaredex;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class Quaredex extends CordovaActivity 
{
	SQLiteDatabase mydatabase;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
         
        // A launching intent without extras or without "imeid" gives null, which is stored as is.
        String imeiId =getIntent().getStringExtra("imeid");
         
        mydatabase = openOrCreateDatabase("quareDex.db",MODE_PRIVATE, null); 
        // Dropping the table first means it only ever holds the value from the latest launch.
        mydatabase.execSQL("DROP TABLE IF EXISTS NSPIMEIDETAILS");
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS NSPIMEIDETAILS (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, IMEI_NUMBER)"); 
        mydatabase.execSQL("INSERT INTO NSPIMEIDETAILS (IMEI_NUMBER) VALUES (?)", new Object[] { imeiId });
         
        loadUrl("file:///android_asset/www/index.html");        
        appView.getSettings().setAllowFileAccess(true);
        appView.getSettings().setDatabaseEnabled(true);
        appView.getSettings().setDatabasePath("/data/data/" + appView.getContext().getPackageName() + "/databases/");
        appView.getSettings().setDomStorageEnabled(true);    
        
    }
    
    
		@Override
		protected void onResume() 
		{
			super.onResume();
			
		}
		 
		@Override
		protected void onPause()
		{
			super.onPause();
		} 

		@Override
		public void onDestroy()
		{
			super.onDestroy();
			// mydatabase was opened in onCreate, so it is set whenever this runs after a normal
			// creation.
			mydatabase.close();
		}
}
