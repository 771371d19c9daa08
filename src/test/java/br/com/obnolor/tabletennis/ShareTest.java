/*
 * Checks the share path from MatchDetails. An intent built the way ScoreBoard sends its result
 * opens the details screen. Its Share button starts a chooser around a plain-text send, and also a
 * ShareOnFacebook screen with the same text. That screen either hands the text on or just closes.
 */
package br.com.obnolor.tabletennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MatchDetails' Share button and the ShareOnFacebook screen that it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Fixed text that follows the set scores in every shared message.
	 */
	static final String FOOTER = "\n #tabletennis@scoreapp\n Table Tennis ScoreBoard - http://links.example/scoreapp ";

	/** The chooser and the ShareOnFacebook intent after Share on a 2-1 match. */
	static Intent[] share(String player1Name) {
		Intent match = new Intent().putExtra("iPlayer1Color", 4).putExtra("iPlayer2Color", 1)
				.putExtra("sPlayer1Name", player1Name).putExtra("sPlayer2Name", "Bob")
				.putExtra("iPlayer1Set", 2).putExtra("iPlayer2Set", 1)
				.putExtra("sPlayer1Points", "11\n08\n11\n").putExtra("sPlayer2Points", "05\n11\n09\n");
		MatchDetails details = Robolectric.buildActivity(MatchDetails.class, match).setup().get();
		details.findViewById(R.matchdetails.btShare).performClick();
		// getNextStartedActivity takes the most recent intent first, so this is ShareOnFacebook's,
		// which was started after the chooser; the next call yields the chooser.
		Intent last = shadowOf(details).getNextStartedActivity();
		return new Intent[] { shadowOf(details).getNextStartedActivity(), last };
	}

	@Test
	public void shareSendsTheResultToAChooserAndToShareOnFacebook() {
		Intent[] started = share("Ann");
		assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
		Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// There are two spaces before the set count, then each set as player 1's points and player
		// 2's points, each followed by a comma and a space, the last set included.
		String text = "Ann  2 vs 1 Bob\n11-05, 08-11, 11-09, " + FOOTER;
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(ShareOnFacebook.class.getName(), started[1].getComponent().getClassName());
		assertEquals(text, started[1].getStringExtra("sTableTennisScoreBoard"));

		// With player 1's name empty, the text names both players PLAYER 1 and PLAYER 2, even
		// though player 2 is still Bob.
		started = share("");
		assertEquals("PLAYER 1  2 vs 1 PLAYER 2\n11-05, 08-11, 11-09, " + FOOTER,
				started[1].getStringExtra("sTableTennisScoreBoard"));
	}

	@Test
	public void shareOnFacebookHandsTheTextToFacebookOrCloses() {
		Intent intent = new Intent().putExtra("sTableTennisScoreBoard", "Ann  2 vs 1 Bob");
		ShareOnFacebook screen = Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
		screen.findViewById(R.id.FacebookShareButton).performClick();
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("com.facebook.katana", sent.getPackage());
		assertEquals("Ann  2 vs 1 Bob", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(ShareOnFacebook.class, intent).setup().get();
		screen.findViewById(R.id.FacebookShareNotButton).performClick();
		// Not sharing starts nothing, and both buttons finish the screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(screen.isFinishing());
	}
}
