/*
 * Cordova plugin that, for any action, clears the private "NspPref" preferences and finishes the
 * host activity, returning true without using the callback.
 */
package org.quaredex;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Exit extends CordovaPlugin {
	@Override
	public boolean execute(final String action, final JSONArray args,
			final CallbackContext callbackContext) throws JSONException {

		SharedPreferences pref = cordova.getActivity().getSharedPreferences(
				"NspPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		// commit writes synchronously, so the preferences are cleared before the activity
		// finishes.
		editor.commit();
		cordova.getActivity().finish();
		return true;
	}
}
