package br.com.obnolor.tabletennis;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * preferences screen
 * 
 * Edits the default SharedPreferences that Main.onResume reads.
 */
public class PreferencesEdit extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys defined in this resource must match the ones Main reads in onResume.
		// PreferencesTest sets them by those keys.
		addPreferencesFromResource(R.xml.preferences);
	}
}
