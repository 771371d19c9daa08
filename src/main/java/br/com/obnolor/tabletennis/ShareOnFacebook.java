/*
 * Shows a yes-or-no screen for the result text that arrives in the sTableTennisScoreBoard extra.
 * The share button sends that text as a plain-text ACTION_SEND intent limited to the app named by
 * FACEBOOK_PACKAGE, then closes the screen. The other button only closes it.
 */
package br.com.obnolor.tabletennis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Asks whether to share the match result on Facebook and hands it to the Facebook app.
 */
public class ShareOnFacebook extends Activity {

	public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	private Button btShare, btNotShare;

	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_facebook);

		/**
		 * Receives the result text from MatchDetails
		 */
		message = getIntent().getExtras().getString("sTableTennisScoreBoard");

		btShare = (Button) findViewById(R.id.FacebookShareButton);

		btShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent facebookIntent = new Intent(Intent.ACTION_SEND);
				facebookIntent.setType("text/plain");
				facebookIntent.putExtra(Intent.EXTRA_TEXT, message);
				facebookIntent.setPackage(FACEBOOK_PACKAGE);
				startActivity(facebookIntent);
				// Both buttons end with finish, so the question is asked once and the screen does
				// not stay on the back stack.
				finish();
			}
		});

		btNotShare = (Button) findViewById(R.id.FacebookShareNotButton);

		btNotShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}
}
