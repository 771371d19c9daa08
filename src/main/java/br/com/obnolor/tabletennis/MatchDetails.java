/*
 * Shows a match result: each side's background, name, set total and per-set points, all taken from
 * intent extras. The two color indices pick the backgrounds from arr_images and also decide which
 * text colors and shadows are applied. One button opens Main for a new game. The other builds a
 * plain-text summary, offers it through the system share chooser and also starts a second activity
 * with the same summary.
 */
package br.com.obnolor.tabletennis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MatchDetails extends Activity {

	/**
	 * Backgrounds indexed by the same color positions as the icons in Main: 0 to 9 are plain
	 * colors and 10 to 33 are flags. Indices 4, 8, 9 and 21 (yellow, pink, gray and the Japan
	 * flag) get black text in onCreate.
	 */
	private static final int[] arr_images = { R.drawable.background_black,
			R.drawable.background_blue, R.drawable.background_red,
			R.drawable.background_green, R.drawable.background_yellow,
			R.drawable.background_brown, R.drawable.background_orange,
			R.drawable.background_purple, R.drawable.background_pink,
			R.drawable.background_gray, R.drawable.background_flag_argentina,
			R.drawable.background_flag_brazil, R.drawable.background_flag_chile,
			R.drawable.background_flag_china,
			R.drawable.background_flag_croatia,
			R.drawable.background_flag_czech,
			R.drawable.background_flag_denmark,
			R.drawable.background_flag_france,
			R.drawable.background_flag_germany,
			R.drawable.background_flag_greece,
			R.drawable.background_flag_hongkong,
			R.drawable.background_flag_japan, R.drawable.background_flag_mexico,
			R.drawable.background_flag_netherland,
			R.drawable.background_flag_northkorea,
			R.drawable.background_flag_polska,
			R.drawable.background_flag_portugal,
			R.drawable.background_flag_southkorea,
			R.drawable.background_flag_spain, R.drawable.background_flag_sweden,
			R.drawable.background_flag_taiwan,
			R.drawable.background_flag_ukraine,
			R.drawable.background_flag_unitedkingdom,
			R.drawable.background_flag_usa };

	private Button btNewGame, btShare;

	private int player1Color, player2Color, player1Set, player2Set;

	/**
	 * The points strings hold one entry per set separated by newlines; the share button splits
	 * them on "\n".
	 */
	private String player1Name, player2Name, player1Points, player2Points;

	private TextView tvPointPlayer1, tvPointPlayer2, tvSetPlayer1,
			tvSetPlayer2, tvPlayer1Name, tvPlayer2Name;

	private LinearLayout llSideLeft, llSideRight;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchdetails);

		/**
		 * Assigning Labels
		 */
		tvPointPlayer1 = (TextView) findViewById(R.matchdetails.tvPointPlayer1);
		tvPointPlayer2 = (TextView) findViewById(R.matchdetails.tvPointPlayer2);
		tvSetPlayer1 = (TextView) findViewById(R.matchdetails.tvSetPlayer1);
		tvSetPlayer2 = (TextView) findViewById(R.matchdetails.tvSetPlayer2);

		/**
		 * Font
		 */
		Typeface font = Typeface.createFromAsset(getAssets(), "TANGERIN.TTF");
		// Only the score and set labels get this asset font; the name labels keep the font from
		// the layout.
		tvPointPlayer1.setTypeface(font);
		tvPointPlayer2.setTypeface(font);
		tvSetPlayer1.setTypeface(font);
		tvSetPlayer2.setTypeface(font);

		/**
		 * Receives parameters from another Activity
		 */
		Bundle extras = getIntent().getExtras();
		
		// Bundle getInt returns 0 and getString returns null when a key is absent, so a missing
		// color extra selects the black background.
		player1Color = extras.getInt("iPlayer1Color");
		player2Color = extras.getInt("iPlayer2Color");
		
		player1Name = extras.getString("sPlayer1Name");
		player2Name = extras.getString("sPlayer2Name");
		
		player1Set = extras.getInt("iPlayer1Set");
		player2Set = extras.getInt("iPlayer2Set");
		
		player1Points = extras.getString("sPlayer1Points");
		player2Points = extras.getString("sPlayer2Points");

		tvPlayer1Name = (TextView) findViewById(R.matchdetails.tvPlayer1Name);
		tvPlayer2Name = (TextView) findViewById(R.matchdetails.tvPlayer2Name);

		llSideLeft = (LinearLayout) findViewById(R.matchdetails.llSideLeft);
		llSideRight = (LinearLayout) findViewById(R.matchdetails.llSideRight);

		// The color index must lie within arr_images (0 to 33), or this lookup throws
		// ArrayIndexOutOfBoundsException.
		llSideLeft.setBackgroundResource(arr_images[player1Color]);
		llSideRight.setBackgroundResource(arr_images[player2Color]);

		/**
		 * Sombra nos pontos e sets do jogador 1
		 */
		if (player1Color > 9) {
			// Indices above 9 are the flag backgrounds, so points and sets get a black shadow
			// there.
			tvPointPlayer1.setShadowLayer(3, 1, 1, Color.parseColor("#000000")); //#FF000000
			tvSetPlayer1.setShadowLayer(20, 0, 0, Color.parseColor("#000000")); //#FF000000
		}

		// Backgrounds 4, 8 and 9 switch the text to black. Index 21 does the same, and because it
		// also passed the check above, its black set shadow is replaced by a white one.
		switch (player1Color) {
		case 4:
			tvPointPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			tvSetPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			break;
		case 8:
			tvPointPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			tvSetPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			break;

		case 9:
			tvPointPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			tvSetPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			break;

		case 21:
			tvPointPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			tvSetPlayer1.setTextColor(Color.parseColor("#000000")); //#FF000000
			tvSetPlayer1.setShadowLayer(20, 0, 0, Color.parseColor("#FFFFFF")); 
			break;

		default:
			break;
		}

		/*
		 * Sombra outro player
		 */
		if (player2Color > 9) {
			tvPointPlayer2.setShadowLayer(3, 1, 1, Color.parseColor("#000000"));
			tvSetPlayer2.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
		}

		// Same rules as for player 1, applied to the right-hand side.
		switch (player2Color) {
		case 4:
			// amarelo contraste preto
			tvPointPlayer2.setTextColor(Color.parseColor("#000000"));
			tvSetPlayer2.setTextColor(Color.parseColor("#000000"));
			break;
		case 8:
			tvPointPlayer2.setTextColor(Color.parseColor("#000000"));
			tvSetPlayer2.setTextColor(Color.parseColor("#000000"));
			break;

		case 9:
			tvPointPlayer2.setTextColor(Color.parseColor("#000000"));
			tvSetPlayer2.setTextColor(Color.parseColor("#000000"));
			break;

		case 21:
			tvPointPlayer2.setTextColor(Color.parseColor("#000000"));
			tvSetPlayer2.setTextColor(Color.parseColor("#000000"));
			tvSetPlayer2.setShadowLayer(20, 0, 0, Color.parseColor("#FFFFFF"));
			break;
		default:
			break;
		}

		/**
		 * Setando os dados
		 */
		tvPointPlayer1.setText(player1Points);
		// Set totals are ints and are converted for display; the points strings are shown as
		// received, one line per set.
		tvSetPlayer1.setText(String.valueOf(player1Set));

		tvPointPlayer2.setText(player2Points);
		tvSetPlayer2.setText(String.valueOf(player2Set));

		tvPlayer1Name.setText(player1Name);
		tvPlayer2Name.setText(player2Name);

		/**
		 * Evento do botao
		 */
		btNewGame = (Button) findViewById(R.matchdetails.btNewGame);

		btNewGame.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Main is started on top of this screen; this activity is not finished here.
				intent = new Intent(getBaseContext(), Main.class);
				startActivity(intent);
			}
		});

		/**
		 * Evento do botao
		 */
		btShare = (Button) findViewById(R.matchdetails.btShare);

		btShare.setOnClickListener(new View.OnClickListener() {
			/**
			 * Shares the result through any app that accepts text
			 */
			public void onClick(View v) {

				/**
				 * Gerando resultado
				 */
				Intent actionSharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				actionSharingIntent.setType("text/plain");

				String sShareResult = "";
				// The footer is built from string resources and appended after the per-set list.
				String sShareFooter = "\n #"+ getString(R.string.stvSport).toLowerCase() + "@scoreapp"
						+ "\n " + getString(R.string.stvAppName)
						+ " - http://links.example/scoreapp ";
				String sShareHeader;

				String[] arr_player1Points = player1Points.split("\n");
				String[] arr_player2Points = player2Points.split("\n");

				// The set count comes from player 1's list, and player 2's array is read at the
				// same indices.
				int iTotalSets = arr_player1Points.length;
				int iCt = 0;

				// Names are used only when both are non-empty; otherwise uppercase generic player
				// labels replace both. For example names A and B with sets 3 and 1 give "A  3 vs 1
				// B".
				if (player1Name.length() > 0 && player2Name.length() > 0) {
					sShareHeader = player1Name + "  " + player1Set + " vs "
							+ player2Set + " " + player2Name + "\n";
				} else {
					sShareHeader = getString(R.string.stvPlayer1).toUpperCase()
							+ "  " + player1Set + " vs " + player2Set + " "
							+ getString(R.string.stvPlayer2).toUpperCase() + "\n";
				}

				// Each pass appends "p1-p2, " for one set. For example points "11\n9" and "7\n11"
				// give "11-7, 9-11, ", trailing comma and space included.
				while (iTotalSets > 0) {
					sShareResult = sShareResult + arr_player1Points[iCt] + "-"
							+ arr_player2Points[iCt] + ", ";
					iTotalSets -= 1;
					iCt += 1;
				}

				/**
				 * append sharedResult
				 */
				String Message = sShareHeader + sShareResult + sShareFooter;

				actionSharingIntent.putExtra(
						android.content.Intent.EXTRA_TEXT, 
						Message);

				// The chooser title reuses the share button's label.
				startActivity(Intent.createChooser(
						actionSharingIntent,
						btShare.getText().toString()));

				/**
				 * Chamar outra activity
				 */
				intent = new Intent(getBaseContext(), ShareOnFacebook.class);
				// The same message also goes to a second activity under the key
				// sTableTennisScoreBoard, started right after the chooser.
				intent.putExtra("sTableTennisScoreBoard", Message);
				startActivity(intent);
			}
		});
	}
}
