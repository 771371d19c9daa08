/*
 * Drives the match flow through Robolectric. Preferences are written, Main's form is filled and
 * Enter pressed, and the intent that Main starts builds a ScoreBoard. Points are scored with the
 * plus buttons or by tapping the score views, and taken back with the minus buttons. Each set-end
 * or side-change dialog is found by idling the main looper and is answered through its buttons.
 * The final dialog's OK starts MatchDetails, whose extras and screen are then checked. Helpers
 * read the board back as text, so expectations look like "01-01" or "Bob 0-1 Ann".
 */
package br.com.obnolor.tabletennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The match flow: Main's form, the ScoreBoard that its Enter starts, its dialogs and MatchDetails. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	/** Main with the given preferences, Ann (yellow, serving first) and Bob (blue), Enter pressed. */
	static Intent enter(String points, String bestOfSets, boolean tieBreak) {
		// These are committed before Main is created, so the form that Main fills from the default
		// preferences already holds them; player 1's color "4" is what later shows as the yellow
		// background.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("prePoints", points).putString("preBestofSets", bestOfSets)
				.putBoolean("preTieBreak", tieBreak).putString("prePlayer1Color", "4").commit();
		Main main = Robolectric.setupActivity(Main.class);
		((EditText) main.findViewById(R.main.etPlayer1Name)).setText("Ann");
		((EditText) main.findViewById(R.main.etPlayer2Name)).setText("Bob");
		main.findViewById(R.main.btEnter).performClick();
		// Enter's intent is captured rather than followed, so board() can build ScoreBoard from
		// it.
		return shadowOf(main).getNextStartedActivity();
	}

	static ScoreBoard board(String points, String bestOfSets, boolean tieBreak) {
		// setup() takes ScoreBoard through create, start and resume, so the board shows 00-00 and
		// a serve marker before any click.
		return Robolectric.buildActivity(ScoreBoard.class, enter(points, bestOfSets, tieBreak)).setup().get();
	}

	static void click(Activity activity, int id, int times) {
		for (int i = 0; i < times; i++) {
			// Clicks run their listeners at once; dialog() idles the main looper before looking
			// for any dialog they raised.
			activity.findViewById(id).performClick();
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String score(ScoreBoard board) {
		return text(board, R.scoreboard.tvPointLeft) + "-" + text(board, R.scoreboard.tvPointRight);
	}

	static String sides(ScoreBoard board) {
		// Reads left name, set counts and right name, e.g. "Bob 0-1 Ann" once Ann has won a set
		// and moved to the right.
		return text(board, R.scoreboard.tvPlayerNameLeft) + " " + text(board, R.scoreboard.tvSetLeft) + "-"
				+ text(board, R.scoreboard.tvSetRight) + " " + text(board, R.scoreboard.tvPlayerNameRight);
	}

	/** "L" or "R": the side whose serve marker shows. */
	static String server(ScoreBoard board) {
		boolean left = board.findViewById(R.scoreboard.tvServiceLeft).getVisibility() == View.VISIBLE;
		boolean right = board.findViewById(R.scoreboard.tvServiceRight).getVisibility() == View.VISIBLE;
		// Exactly one serve marker must be visible; both or neither fails the test here instead of
		// being read as a side.
		assertTrue(left != right);
		return left ? "L" : "R";
	}

	static int background(Activity activity, int id) {
		// Drawables are compared by the resource they were created from, which is how side colors
		// and serve markers are told apart.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A dismissed dialog can still be the latest one, so it reads as null unless it is
		// showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static void answer(int button) {
		// A dialog must be showing; idling afterwards lets the answer's effects, such as a new set
		// or a started activity, finish before the caller checks.
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays a set to 11-left (or 11-right) and closes it with Yes. */
	static void winSet(ScoreBoard board, int side, int loserPoints) {
		// The loser scores first, so the winner's eleventh point ends the set. loserPoints must be
		// at most 9, since 11-10 does not end a set, and the board must be at 00-00 with 11-point
		// sets.
		click(board, side == R.scoreboard.btPointLeft ? R.scoreboard.btPointRight : R.scoreboard.btPointLeft, loserPoints);
		click(board, side, 11);
		// Yes starts the next set or, after the last set, brings up the final dialog.
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void enterStartsScoreBoardWithTheFormSettings() {
		Main main = Robolectric.setupActivity(Main.class);
		Spinner color = (Spinner) main.findViewById(R.main.spPlayer2Color);
		// 34 entries, so color positions run from 0 to 33.
		assertEquals(34, color.getCount());
		View row = color.getAdapter().getView(21, null, color);
		assertEquals("Japan", ((TextView) row.findViewById(R.id.color_name)).getText().toString());
		assertEquals(R.drawable.ico_flag_japan,
				shadowOf(((ImageView) row.findViewById(R.id.color)).getDrawable()).getCreatedFromResId());

		((EditText) main.findViewById(R.main.etPlayer1Name)).setText("Ann");
		((EditText) main.findViewById(R.main.etPlayer2Name)).setText("Bob");
		((Spinner) main.findViewById(R.main.spPlayer1Color)).setSelection(33);
		color.setSelection(21);
		((Spinner) main.findViewById(R.main.spServiceStart)).setSelection(1);
		((Spinner) main.findViewById(R.main.spBestOfSets)).setSelection(2);
		((Spinner) main.findViewById(R.main.spTieBreakSetStart)).setSelection(1);
		((CheckBox) main.findViewById(R.main.ckTieBreakSet)).setChecked(true);
		main.findViewById(R.main.btEnter).performClick();

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ScoreBoard.class.getName(), intent.getComponent().getClassName());
		assertEquals("Ann", intent.getStringExtra("sPlayer1Name"));
		assertEquals("Bob", intent.getStringExtra("sPlayer2Name"));
		assertEquals(33, intent.getIntExtra("iPlayer1Color", -1));
		assertEquals(21, intent.getIntExtra("iPlayer2Color", -1));
		// This test writes no points preference, so "11" is Main's own default.
		assertEquals("11", intent.getStringExtra("sPointsOfSets"));
		assertEquals(1, intent.getIntExtra("iPlayerServiceStart", -1));
		assertEquals(2, intent.getIntExtra("iBestOfSets", -1));
		assertEquals(1, intent.getIntExtra("iTieBreakSetStart", -1));
		assertTrue(intent.getBooleanExtra("bTieBreakSet", false));
	}

	@Test
	public void plusTapAndMinusScoreAndMoveTheServe() {
		ScoreBoard board = board("11", "0", false);
		assertEquals("00-00", score(board));
		assertEquals("L", server(board));
		click(board, R.scoreboard.btPointLeft, 1);
		// Tapping a score view counts as a point, just like the plus button.
		click(board, R.scoreboard.tvPointRight, 1);
		assertEquals("01-01", score(board));
		assertEquals("R", server(board));
		// The second minus on 01 leaves 00, so a score never goes below zero.
		click(board, R.scoreboard.btBackPointRight, 2);
		click(board, R.scoreboard.btBackPointLeft, 1);
		assertEquals("00-00", score(board));
		// Taking points back also takes the serve back, here to the left.
		assertEquals("L", server(board));
	}

	@Test
	public void setIsWonByTwoAndNoPointGoesPastIt() {
		ScoreBoard board = board("11", "1", false);
		click(board, R.scoreboard.btPointRight, 10);
		// 11-10 does not end the set, because a set must be won by two.
		click(board, R.scoreboard.btPointLeft, 11);
		assertEquals("11-10", score(board));
		assertNull(dialog());
		click(board, R.scoreboard.btPointLeft, 1);
		assertTrue(dialog() != null);
		// With the set-end dialog up, the plus button is disabled, and the score tap on the next
		// line adds nothing, so 12-10 holds.
		assertFalse(board.findViewById(R.scoreboard.btPointLeft).isEnabled());
		click(board, R.scoreboard.tvPointLeft, 1);
		assertEquals("12-10", score(board));
	}

	/** Servers after each point, from 0-0, as the given side scores. */
	static String serves(ScoreBoard board, int side, int points) {
		StringBuilder serves = new StringBuilder(server(board));
		for (int i = 0; i < points; i++) {
			click(board, side, 1);
			serves.append(server(board));
		}
		return serves.toString();
	}

	@Test
	public void serveChangesEveryTwoAtElevenEveryFiveAtTwentyOneAndEveryPointNearTheEnd() {
		// Ten points give eleven readings in pairs, so at 10-0 the right side serves.
		assertEquals("LLRRLLRRLLR", serves(board("11", "0", false), R.scoreboard.btPointLeft, 10));
		// At 21 points the serve changes every five: L from 0 to 4 points, R from 5 to 9, then L
		// again from 10.
		assertEquals("LLLLLRRRRRLL", serves(board("21", "0", false), R.scoreboard.btPointLeft, 11));

		ScoreBoard board = board("11", "0", false);
		// 9-10 is 19 points, and the two-point cycle puts the serve on the right.
		click(board, R.scoreboard.btPointLeft, 9);
		click(board, R.scoreboard.btPointRight, 10);
		// From 10-10 the serve changes on every point: at 11-10 it is R, where the two-point cycle
		// would still give L, and at 11-11 it is L. substring(1) drops the first letter of each
		// serves() result, which only repeats the current server.
		assertEquals("RLRL", server(board) + serves(board, R.scoreboard.tvPointLeft, 2).substring(1)
				+ serves(board, R.scoreboard.btPointRight, 1).substring(1));
		assertEquals("11-11", score(board));
	}

	@Test
	public void yesChangesEndsAndNoTakesThePointBack() {
		ScoreBoard board = board("11", "1", false);
		click(board, R.scoreboard.btPointLeft, 11);
		// No undoes the set-ending point: 11-00 goes back to 10-00 and plus works again.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(dialog());
		assertEquals("10-00", score(board));
		assertTrue(board.findViewById(R.scoreboard.btPointLeft).isEnabled());

		click(board, R.scoreboard.btPointLeft, 1);
		// Yes ends the set. The scores reset and the players change ends, taking their set counts
		// and colors with them.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("00-00", score(board));
		assertEquals("Bob 0-1 Ann", sides(board));
		assertEquals(R.drawable.background_blue, background(board, R.scoreboard.llSideLeft));
		assertEquals(R.drawable.background_yellow, background(board, R.scoreboard.llSideRight));
		// The serve marker drawables follow the players as well: Bob's is saque and Ann's is
		// saque_black, as the swap back below shows.
		assertEquals(R.drawable.saque, background(board, R.scoreboard.tvServiceLeft));
		assertEquals(R.drawable.saque_black, background(board, R.scoreboard.tvServiceRight));

		// Bob is now on the left, so this 11-03 win is his and levels the sets at 1-1.
		winSet(board, R.scoreboard.btPointLeft, 3);
		assertEquals("Ann 1-1 Bob", sides(board));
		assertEquals(R.drawable.background_yellow, background(board, R.scoreboard.llSideLeft));
		assertEquals(R.drawable.saque_black, background(board, R.scoreboard.tvServiceLeft));
	}

	@Test
	public void decidingSetChangesEndsOnceAtFive() {
		// With a single set, that set is the deciding one, and the side-change option is on.
		ScoreBoard board = board("11", "0", true);
		click(board, R.scoreboard.btPointRight, 3);
		click(board, R.scoreboard.btPointLeft, 4);
		assertNull(dialog());
		click(board, R.scoreboard.btPointLeft, 1);
		// At 5-3 the side-change dialog's neutral button swaps the ends. Ann's 05 moves to the
		// right and the set counts stay 0-0. After 8 points Ann still serves, so her serve now
		// shows on the right.
		answer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("03-05", score(board));
		assertEquals("Bob 0-0 Ann", sides(board));
		assertEquals(R.drawable.background_blue, background(board, R.scoreboard.llSideLeft));
		assertEquals("R", server(board));

		click(board, R.scoreboard.btPointLeft, 1);
		assertEquals("R", server(board));
		click(board, R.scoreboard.btPointRight, 1);
		// After ten points the serve passes to Bob on the left.
		assertEquals("L", server(board));
		click(board, R.scoreboard.btPointLeft, 1);
		assertEquals("05-06", score(board));
		// Bob reaching 5 raises no dialog, since the ends change only once in the deciding set.
		assertNull(dialog());
	}

	@Test
	public void noSideChangeBeforeTheDecidingSetOrWithTheOptionOff() {
		ScoreBoard board = board("11", "1", true);
		// In a best of three the first set is not deciding, so 5-0 raises no dialog; the second
		// board has the option off.
		click(board, R.scoreboard.btPointLeft, 5);
		assertNull(dialog());
		board = board("11", "0", false);
		click(board, R.scoreboard.btPointLeft, 5);
		assertNull(dialog());
	}

	/** Presses the final dialog's OK and checks the result that it sends on; returns the intent. */
	static Intent result(ScoreBoard board, int player1Set, int player2Set, String player1Points, String player2Points) {
		answer(AlertDialog.BUTTON_NEUTRAL);
		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals(player1Set, intent.getIntExtra("iPlayer1Set", -1));
		assertEquals(player2Set, intent.getIntExtra("iPlayer2Set", -1));
		// Points arrive as one zero-padded line per set for each player, e.g. "11\n" and "00\n"
		// after an 11-0 set.
		assertEquals(player1Points, intent.getStringExtra("sPlayer1Points"));
		assertEquals(player2Points, intent.getStringExtra("sPlayer2Points"));
		return intent;
	}

	/** Ann wins the only set 11-0; returns what the final dialog's OK starts. */
	static Intent finishedMatch() {
		ScoreBoard board = board("11", "0", false);
		winSet(board, R.scoreboard.btPointLeft, 0);
		return result(board, 1, 0, "11\n", "00\n");
	}

	@Test
	public void lastSetOpensMatchDetails() {
		Intent intent = finishedMatch();
		assertEquals(MatchDetails.class.getName(), intent.getComponent().getClassName());
		assertEquals("Ann", intent.getStringExtra("sPlayer1Name"));
		assertEquals("Bob", intent.getStringExtra("sPlayer2Name"));
		// Player 1's color 4 comes from the preference written by enter(); player 2's comes from
		// Main's default.
		assertEquals(4, intent.getIntExtra("iPlayer1Color", -1));
		assertEquals(1, intent.getIntExtra("iPlayer2Color", -1));
	}

	@Test
	public void finalSetCountsFollowThePlayersOnEitherSide() {
		ScoreBoard board = board("11", "1", false);
		// Ann wins 11-05 and moves right, and the next win on the right is hers again at 11-07.
		// Counts and points are therefore listed by player, not by side.
		winSet(board, R.scoreboard.btPointLeft, 5);
		winSet(board, R.scoreboard.btPointRight, 7);
		result(board, 2, 0, "11\n11\n", "05\n07\n");

		board = board("11", "1", true);
		winSet(board, R.scoreboard.btPointLeft, 1);
		winSet(board, R.scoreboard.btPointLeft, 2);
		click(board, R.scoreboard.btPointLeft, 5);
		answer(AlertDialog.BUTTON_NEUTRAL);
		// After the change Bob is on the left, so he takes the set 11-05 and the match 2-1, and
		// Ann's points read 11, 02, 05.
		winSet(board, R.scoreboard.btPointLeft, 0);
		result(board, 1, 2, "11\n02\n05\n", "01\n11\n11\n");
	}

	@Test
	public void matchDetailsShowsTheResultAndStartsANewGame() {
		MatchDetails details = Robolectric.buildActivity(MatchDetails.class, finishedMatch()).setup().get();
		assertEquals("Ann", text(details, R.matchdetails.tvPlayer1Name));
		assertEquals("Bob", text(details, R.matchdetails.tvPlayer2Name));
		assertEquals("1", text(details, R.matchdetails.tvSetPlayer1));
		assertEquals("0", text(details, R.matchdetails.tvSetPlayer2));
		assertEquals("11\n", text(details, R.matchdetails.tvPointPlayer1));
		assertEquals("00\n", text(details, R.matchdetails.tvPointPlayer2));
		// Backgrounds follow the player colors: yellow for player 1 on the left, blue for player 2
		// on the right.
		assertEquals(R.drawable.background_yellow, background(details, R.matchdetails.llSideLeft));
		assertEquals(R.drawable.background_blue, background(details, R.matchdetails.llSideRight));
		click(details, R.matchdetails.btNewGame, 1);
		assertEquals(Main.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}
}
