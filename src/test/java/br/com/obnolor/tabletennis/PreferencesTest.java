/*
 * Follows the preferences path from start to end. Main's menu item starts PreferencesEdit, values
 * are set there through its preference objects, and Main is paused and resumed and then shows them
 * in its form. Both activities use the application's default preferences, which is how the values
 * pass between them.
 */
package br.com.obnolor.tabletennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.CheckBox;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Main's preferences menu, the PreferencesEdit screen and what Main reads back. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	@SuppressWarnings("deprecation")
	public void savedPreferencesFillMainsForm() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		// Only the intent is captured here; PreferencesEdit is built from it below as a separate
		// activity.
		shadowOf(main).clickMenuItem(R.main_menu.mnPreference);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PreferencesEdit.class.getName(), intent.getComponent().getClassName());

		PreferencesEdit preferences = Robolectric.buildActivity(PreferencesEdit.class, intent).setup().get();
		((ListPreference) preferences.findPreference("prePoints")).setValueIndex(1);
		((ListPreference) preferences.findPreference("preBestofSets")).setValueIndex(2);
		((ListPreference) preferences.findPreference("prePlayer1Color")).setValueIndex(33);
		((ListPreference) preferences.findPreference("prePlayer2Color")).setValueIndex(21);
		((CheckBoxPreference) preferences.findPreference("preTieBreak")).setChecked(true);
		((ListPreference) preferences.findPreference("preTieBreakSet")).setValueIndex(3);

		// Main refills its form when it resumes, so this cycle makes it read the values just
		// saved.
		controller.pause().resume();
		// Each spinner's position matches the value index chosen above.
		assertEquals(33, ((Spinner) main.findViewById(R.main.spPlayer1Color)).getSelectedItemPosition());
		assertEquals(21, ((Spinner) main.findViewById(R.main.spPlayer2Color)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) main.findViewById(R.main.spBestOfSets)).getSelectedItemPosition());
		assertEquals(3, ((Spinner) main.findViewById(R.main.spTieBreakSetStart)).getSelectedItemPosition());
		assertTrue(((CheckBox) main.findViewById(R.main.ckTieBreakSet)).isChecked());

		main.findViewById(R.main.btEnter).performClick();
		// No spinner is checked for points; value index 1 appears only in the intent, as "21".
		assertEquals("21", shadowOf(main).getNextStartedActivity().getStringExtra("sPointsOfSets"));
	}
}
