/*
 * Runs a table tennis scoreboard screen. onCreate reads the match options and each player's colour
 * and name from the launching intent, turns the option indexes into set counts, and styles each
 * half of the screen. Point taps go through btnLeft or btnRight, and undo taps through the back
 * buttons; each updates the score text and then calls ServiceRole, which moves the service marker
 * and spots a set win. A set win opens FinishSet's confirm dialog, which records the set, swaps
 * the players' ends for the next set, and calls FinishGame once a player reaches setsOfWin. The
 * score and set TextViews also act as state, because several methods parse their text back into
 * the integer fields before working.
 */
package br.com.obnolor.tabletennis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.obnolor.util.Lib;

/**
 * Keeps the running match in fields. The *Origin fields hold a snapshot of each player's text
 * colours, service icon and background, so that styling can be moved to the other half when ends
 * change.
 */
public class ScoreBoard extends Activity
{
	/**
	 * Name labels. After a change of ends the left label shows player 2.
	 */
	private TextView tvPlayerNameLeft;
	private TextView tvPlayerNameRight;
	
	/**
	 * Their text is parsed back with Integer.parseInt, so whatever Lib.addZeros writes here must
	 * stay a plain integer.
	 */
	private TextView tvPointLeft;
	private TextView tvPointRight;
	private TextView tvSetLeft;
	private TextView tvSetRight;
	
	// Services
	private TextView tvServiceLeft;
	/**
	 * After any ServiceRole call one of these is visible and the other invisible, chosen by the
	 * parity of iServiceSide.
	 */
	private TextView tvServiceRight;
	
	// Side
	private LinearLayout llSideLeft;
	/**
	 * Half-screen containers whose background is an arr_images drawable. The players' backgrounds
	 * move between them when ends change.
	 */
	private LinearLayout llSideRight;
	
	// Buttons
	private Button btPointLeft;
	/**
	 * ServiceRole disables the point buttons when a set is won, and either answer in FinishSet's
	 * dialog enables them again unless the match ends.
	 */
	private Button btBackPointLeft;
	
	private Button btPointRight;
	private Button btBackPointRight;
	
	// TextViews
	private TextView viewLeft;
	/**
	 * Same views as tvPointLeft and tvPointRight, looked up again so that tapping the score digits
	 * also adds a point.
	 */
	private TextView viewRight;
	
	/**
	 * Points of whoever plays on each half. Each button handler first refreshes them from the
	 * score text.
	 */
	private Integer iPointLeft;
	private Integer iPointRight;
	
	// Total de pontos
	private Integer iPointTotal;
	
	/**
	 * In FinishSet these are the set counts of the players who were on each half in the set just
	 * finished. They are then written to the opposite halves for the next set.
	 */
	private Integer iSetLeft;
	private Integer iSetRight;
	
	// Set to Match Details
	private Integer iPlayer1Set;
	/**
	 * Sets per player sent to MatchDetails. The values that count are assigned in the match-ending
	 * branch of FinishSet, just before FinishGame.
	 */
	private Integer iPlayer2Set;
	// Set total
	private int iSetTotal;
	
	/**
	 * Each player's points per set, one line per set. FinishSet appends to them and FinishGame
	 * sends them to MatchDetails.
	 */
	private String sPlayer1Points;
	private String sPlayer2Points;
	
	/**
	 * Names as first shown: player 1 on the left, player 2 on the right. Used to relabel the
	 * halves whenever ends change.
	 */
	private String playerLeftNameOrigin;
	private String playerRightNameOrigin;
	
	/**
	 * Created in onCreate and filled with extras only when the match ends.
	 */
	private Intent intent;
	
	private String player1Name;
	private String player2Name;
	
	/**
	 * Player 1's starting style: point and set text colour, service icon drawable and side
	 * background drawable.
	 */
	private int iPointLeftOrigin;
	private int iSetLeftOrigin;
	private int iServiceLeftOrigin;
	
	private int iSideLeftOrigin;
	
	/**
	 * Player 2's starting style, kept in the same form as the left group.
	 */
	private int iPointRightOrigin;
	private int iSetRightOrigin;
	private int iServiceRightOrigin;
	
	private int iSideRightOrigin;
	
	/**
	 * These are indexes into arr_images, not colour values. Indexes 4, 8, 9 and 21 get black text
	 * and the black service icon. Indexes above 9, except 21, get a black text shadow.
	 */
	private int player1Color;
	private int player2Color;
	
	/**
	 * 0 means the left half (player 1 at the start) serves first. TieBreakSet flips it when ends
	 * change.
	 */
	private int playerServiceStart;
	
	// Pontos por set
	private int pointsOfSets;
	
	// Melhor de quantidade de sets
	private int bestOfSets;
	/**
	 * Sets needed to win, taken from the best-of option in onCreate. It stays 0 if the option is
	 * outside 0 to 3.
	 */
	private int setsOfWin;

	// Troca de lado no tiebreak
	private boolean tieBreakSet;
	// Set de tiebreak comeca em
	private int tieBreakSetStart;
	/**
	 * Starts at 0 and becomes 1 once the deciding-set change of ends has been offered. While it is
	 * 1, FinishSet adds one to iSetTotal, because the players then stand on the ends opposite to
	 * what the set parity implies.
	 */
	private int iTieBreakSideChanged;
	
	// Control for service
	private Integer iServiceSide;
	
	// Final Set
	private Integer iPointFinalSet;
	
	// IDs background
	private static final int[] arr_images = new int[] {
		R.drawable.background_black,				//0
		R.drawable.background_blue,					//1
		R.drawable.background_red,					//2
		R.drawable.background_green,				//3
		R.drawable.background_yellow,				//4
		R.drawable.background_brown,				//5
		R.drawable.background_orange,				//6
		R.drawable.background_purple,				//7
		R.drawable.background_pink,					//8
		R.drawable.background_gray,					//9
		R.drawable.background_flag_argentina,		//10
		R.drawable.background_flag_brazil,			//11
		R.drawable.background_flag_chile,			//12
		R.drawable.background_flag_china,			//13
		R.drawable.background_flag_croatia,			//14
		R.drawable.background_flag_czech,			//15
		R.drawable.background_flag_denmark,			//16
		R.drawable.background_flag_france,			//17
		R.drawable.background_flag_germany,			//18
		R.drawable.background_flag_greece,			//19
		R.drawable.background_flag_hongkong,		//20
		R.drawable.background_flag_japan,			//21
		R.drawable.background_flag_mexico,			//22
		R.drawable.background_flag_netherland,		//23
		R.drawable.background_flag_northkorea,		//24
		R.drawable.background_flag_polska,			//25
		R.drawable.background_flag_portugal,		//26
		R.drawable.background_flag_southkorea,		//27
		R.drawable.background_flag_spain,			//28
		R.drawable.background_flag_sweden,			//29
		R.drawable.background_flag_taiwan,			//30
		R.drawable.background_flag_ukraine,			//31
		R.drawable.background_flag_unitedkingdom,	//32
		R.drawable.background_flag_usa				//33
	};
	
	/**
	 * Builds the screen, reads the intent extras and paints both halves. sPointsOfSets must parse
	 * as an integer, and both colour extras must be valid indexes into arr_images, or this throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scoreboard);
		
		// Full screen layout
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		// FLAG_FULLSCREEN is OR-ed into the current window attributes, which are then written
		// back, so the status bar is hidden.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		
		// Players
		tvPlayerNameLeft = (TextView)findViewById(R.scoreboard.tvPlayerNameLeft);
		tvPlayerNameRight = (TextView)findViewById(R.scoreboard.tvPlayerNameRight);
		
		// Points
		tvPointLeft = (TextView)findViewById(R.scoreboard.tvPointLeft);
		tvPointRight = (TextView)findViewById(R.scoreboard.tvPointRight);
		
		// The scores must be set before the ServiceRole call below, which adds them up.
		iSetLeft = 0;
		iSetRight = 0;
		
		iPointLeft = 0;
		iPointRight = 0;
		
		// Points of Sets
		pointsOfSets = 11;
		
		// Points to Match Details
		sPlayer1Points = "";
		sPlayer2Points = "";
		
		// Set to Match Details
		iPlayer1Set = 0;
		iPlayer1Set = 0;
		
		tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
		tvPointRight.setText(Lib.addZeros(iPointRight, 1));

		// Set			
		tvSetLeft = (TextView)findViewById(R.scoreboard.tvSetLeft);
		tvSetRight = (TextView)findViewById(R.scoreboard.tvSetRight);
		
		// Service
		tvServiceLeft = (TextView)findViewById(R.scoreboard.tvServiceLeft);
		tvServiceRight = (TextView)findViewById(R.scoreboard.tvServiceRight);
		
		// Font
		Typeface myFont = Typeface.createFromAsset(getAssets(), "TANGERIN.TTF");
		
		// The font is loaded from the assets folder by file name and applied only to the point and
		// set digits.
		tvPointLeft.setTypeface(myFont);
		tvPointRight.setTypeface(myFont);
		
		tvSetLeft.setTypeface(myFont);
		tvSetRight.setTypeface(myFont);

		// Cleared at start so the deciding-set change of ends can be offered once.
		iTieBreakSideChanged = 0;
		
		// Gets parameters from the intent
		Bundle extra = getIntent().getExtras();
		
		// Colour extras are indexes into arr_images.
		player1Color = extra.getInt("iPlayer1Color");
		player2Color = extra.getInt("iPlayer2Color");
		
		player1Name = extra.getString("sPlayer1Name");
		player2Name = extra.getString("sPlayer2Name");
		
		playerServiceStart = extra.getInt("iPlayerServiceStart");
		
		// Pontos por set
		pointsOfSets = Integer.parseInt(extra.getString("sPointsOfSets"));
		// Melhor de quantidade de sets
		bestOfSets = extra.getInt("iBestOfSets");
		// Troca de lado no tiebreak
		tieBreakSet = extra.getBoolean("bTieBreakSet");
		// Começa o tiebreak em
		tieBreakSetStart = extra.getInt("iTieBreakSetStart");
		
		// Player 1 always starts on the left half.
		playerLeftNameOrigin = player1Name;
		playerRightNameOrigin = player2Name;
		
		tvPlayerNameLeft.setText(playerLeftNameOrigin);
		tvPlayerNameRight.setText(playerRightNameOrigin);
		
		// Best of
		switch(bestOfSets)
		{
			// The best-of option is an index: 0, 1, 2 and 3 become best of 1, 3, 5 and 7, and
			// setsOfWin is half of that rounded up. For example, index 2 gives best of 5 with 3
			// sets to win.
			case 0:
				bestOfSets = 1;
				// Sets of win
				setsOfWin = 1;
				break;
			case 1:
				bestOfSets = 3;
				// Sets of win
				setsOfWin = 2;
				break;
			case 2:
				bestOfSets = 5;
				// Sets of win
				setsOfWin = 3;
				break;
			case 3:
				bestOfSets = 7;
				// Sets of win
				setsOfWin = 4;
				break;
		}
		
		// Tiebreak Set
		switch(tieBreakSetStart)
		{
			// Same index mapping for the smallest best-of count that allows the deciding-set
			// change of ends: 0 to 3 become 1, 3, 5 and 7.
			case 0:
				tieBreakSetStart = 1;
				break;
			case 1:
				tieBreakSetStart = 3;
				break;
			case 2:
				tieBreakSetStart = 5;
				break;
			case 3:
				tieBreakSetStart = 7;
				break;
		}
		
		// Sides
		llSideLeft = (LinearLayout)findViewById(R.scoreboard.llSideLeft);
		llSideRight = (LinearLayout)findViewById(R.scoreboard.llSideRight);

		// Carrega as cores para a interface
		llSideLeft.setBackgroundResource(arr_images[player1Color]);
		// Each half's background is the drawable at that player's index.
		llSideRight.setBackgroundResource(arr_images[player2Color]);
		
		// Points
		// Left Side
		iSideLeftOrigin = arr_images[player1Color];
		
		// White text and the default service icon unless the switch below finds a light background
		// index.
		iPointLeftOrigin = Color.parseColor("#FFFFFF");
		iSetLeftOrigin = Color.parseColor("#FFFFFF");
		iServiceLeftOrigin = R.drawable.saque;
		
		switch(player1Color)
		{
			// Yellow
			case 4:
			// Pink
			case 8:
			// Gray
			case 9:
			// Japan
			case 21:
				// Black text and service icon
				iPointLeftOrigin = Color.parseColor("#000000");
				iSetLeftOrigin = Color.parseColor("#000000");
				iServiceLeftOrigin = R.drawable.saque_black;
				break;
			default:
				break;
		}
		
		tvPointLeft.setTextColor(iPointLeftOrigin);
		
		tvSetLeft.setTextColor(iSetLeftOrigin);
		// The set digits glow in their own colour. For indexes above 9, except 21, the block below
		// replaces this with a black shadow.
		tvSetLeft.setShadowLayer(10, 0, 0, iSetLeftOrigin);
		
		// Serve
		tvServiceLeft.setBackgroundResource(iServiceLeftOrigin);
		
		// Aplica o shadow para a cores > que 9 
		if (player1Color > 9 && player1Color != 21)
		{
			// The left half uses a shadow radius of 10 here. FinishSet and TieBreakSet use 20 for
			// both halves.
			tvPointLeft.setShadowLayer(10, 0, 0, Color.parseColor("#000000"));
			tvSetLeft.setShadowLayer(10, 0, 0, Color.parseColor("#000000"));
		}
		
		// Right Side
		iSideRightOrigin = arr_images[player2Color];
		
		iPointRightOrigin = Color.parseColor("#FFFFFF");
		iSetRightOrigin = Color.parseColor("#FFFFFF");
		iServiceRightOrigin = R.drawable.saque;
		
		switch(player2Color)
		{
			// Yellow
			case 4:
			// Pink
			case 8:
			// Gray
			case 9:
			// Japan
			case 21:
				// Black text and service icon
				iPointRightOrigin = Color.parseColor("#000000");
				iSetRightOrigin = Color.parseColor("#000000");
				iServiceRightOrigin = R.drawable.saque_black;
				break;
			default:
				break;
		}
		
		tvPointRight.setTextColor(iPointRightOrigin);
		
		tvSetRight.setTextColor(iSetRightOrigin);
		tvSetRight.setShadowLayer(10, 0, 0, iSetRightOrigin);
		
		// Serve
		tvServiceRight.setBackgroundResource(iServiceRightOrigin);
		
		// Aplica o shadow para a cores > que 9 
		if (player2Color > 9 && player2Color != 21)
		{
			// The right half uses a radius of 20, the same value used in FinishSet and
			// TieBreakSet.
			tvPointRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
			tvSetRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
		}

		// FinishSet recomputes iSetTotal from the set counts before reading it.
		iSetTotal = 1;
		
		// At 0-0, iServiceSide is 0, which is even, so the first server's marker is shown and the
		// other is hidden.
		ServiceRole();
		
		// Match Details
		intent = new Intent(getBaseContext(), MatchDetails.class);
		
		// Control Points
		// Left Side
		btPointLeft = (Button) findViewById(R.scoreboard.btPointLeft);
		// Tapping the point button or the score digits adds a point. The back button removes one.
		btPointLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				btnLeft();
			}
		});
		
		btBackPointLeft = (Button) findViewById(R.scoreboard.btBackPointLeft);
		btBackPointLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				btnLeftNegative();
			}
		});
		
		viewLeft = (TextView) findViewById(R.scoreboard.tvPointLeft);
		viewLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				btnLeft();
			}
		});
		
		// Right Side
		btPointRight = (Button) findViewById(R.scoreboard.btPointRight);
		btPointRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				btnRight();
			}
		});
		
		btBackPointRight = (Button) findViewById(R.scoreboard.btBackPointRight);
		btBackPointRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				btnRightNegative();
			}
		});
		
		viewRight = (TextView) findViewById(R.scoreboard.tvPointRight);
		viewRight.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				btnRight();
			}
		});
		
	}
	
	/**
	 * Adds a point to the left half, using the score re-read from its TextView. No point is added
	 * once left has already won, meaning at least pointsOfSets points and a lead of 2 or more.
	 * With 11-point sets, 11-9 stays 11-9, while 11-10 becomes 12-10. The guard matters because
	 * the score digits stay clickable while the point buttons are disabled. ServiceRole then
	 * updates the marker and may open FinishSet, and TieBreakSet(true) may offer the change of
	 * ends.
	 */
	private void btnLeft()
	{
		// Para ganhar o set, trabalha com dois pontos de vantagem
		iPointLeft = Integer.parseInt(tvPointLeft.getText().toString());
				
		if(iPointLeft >= pointsOfSets && (iPointLeft - iPointRight) > 1)
		{
			tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
		}
		else
		{
			iPointLeft = iPointLeft + 1;
			tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
		}
		
		ServiceRole();
		TieBreakSet(true);
	}
	
	/**
	 * Takes one point off the left half, never going below 0. TieBreakSet is called with false,
	 * which never shows the change-of-ends prompt. ServiceRole then moves the marker back.
	 */
	private void btnLeftNegative()
	{
		iPointLeft = Integer.parseInt(tvPointLeft.getText().toString());
				
		if(iPointLeft > 0)
		{
			iPointLeft = iPointLeft - 1;
			TieBreakSet(false);
			tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
			ServiceRole();
		}
	}
	
	/**
	 * Mirror of btnLeft for the right half, with the same guard against scoring past a won set.
	 */
	private void btnRight()
	{
		// Para ganhar o set, trabalha com dois pontos de vantagem
		iPointRight = Integer.parseInt(tvPointRight.getText().toString());
		
		if(iPointRight >= pointsOfSets && (iPointRight - iPointLeft) > 1)
		{
			tvPointRight.setText(Lib.addZeros(iPointRight, 1));
		}
		else
		{
			iPointRight = iPointRight + 1;
			tvPointRight.setText(Lib.addZeros(iPointRight, 1));
		}
		
		ServiceRole();
		TieBreakSet(true);
	}
	
	/**
	 * Mirror of btnLeftNegative for the right half.
	 */
	private void btnRightNegative()
	{
		iPointRight = Integer.parseInt(tvPointRight.getText().toString());
		
		if(iPointRight > 0)
		{
			iPointRight = iPointRight - 1;
			TieBreakSet(false);
			tvPointRight.setText(Lib.addZeros(iPointRight, 1));
			ServiceRole();
		}
	}
	
	/**
	 * Decides who serves from the total points, shows that player's marker, and ends the set once
	 * a player has won. The serve changes every 2 points, or every 5 when pointsOfSets is 21.
	 * iServiceSide counts completed serve turns, and its parity picks the server, with even
	 * meaning the first server. Example with 11-point sets: at 3-2 the total is 5, and 5/2 = 2 is
	 * even, so the first server serves.
	 */
	private void ServiceRole()
	{		
		int iService;
		
		// Total de pontos
		iPointTotal = iPointLeft + iPointRight;
		
		// Intervalo de troca de serviço por cada jogador
		switch(pointsOfSets)
		{
			default:
				iService = 2;
				break;
			case 21:
				iService = 5;
				break;
		}
		
		// Quando os dois jogadores passam de (pointsOfSets - 2) pontos, cada jogador servirá um ponto alternadamente até o final do set
		if((iPointLeft > (pointsOfSets - 2)) && iPointRight > (pointsOfSets - 2))
		{
			// Once both scores exceed pointsOfSets - 2 (10-10 in an 11-point set), the serve
			// alternates every point. At 10-10 the total is 20, which is even, so the first server
			// serves. At 11-10 the total is 21, so the receiver serves.
			iServiceSide = iPointTotal;
		}
		else
		{
			// Divide pelas trocas de serviço por cada jogador
			iServiceSide = (iPointTotal)/iService;
		}
		
		// Quem saca primeiro
		TextView tvServiceStart;
		TextView tvServiceReceive;
		
		// playerServiceStart picks which half's marker counts as the first server. TieBreakSet
		// flips it after the change of ends, so the marker stays with the same player.
		if(playerServiceStart == 0)
		{
			// Jogador Esquerdo saca
			tvServiceStart = tvServiceLeft;
			tvServiceReceive = tvServiceRight;
		}
		else
		{
			// Jogador Direito saca
			tvServiceStart = tvServiceRight;
			tvServiceReceive = tvServiceLeft;
		}
		
		// Configura o quadro de serviço trocando a cada intervalo de serviço
		if((iServiceSide % 2) == 0)
		{
			// The fade animations run only when visibility actually changes, so repeated calls
			// with the same parity leave the markers still.
			if(tvServiceStart.getVisibility() == View.INVISIBLE)
			{
				tvServiceStart.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
				tvServiceStart.setVisibility(View.VISIBLE);
			}
			
			if(tvServiceReceive.getVisibility() == View.VISIBLE)
			{
				tvServiceReceive.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
				tvServiceReceive.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			if(tvServiceReceive.getVisibility() == View.INVISIBLE)
			{
				tvServiceReceive.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
				tvServiceReceive.setVisibility(View.VISIBLE);
			}
			
			if(tvServiceStart.getVisibility() == View.VISIBLE)
			{
				tvServiceStart.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
				tvServiceStart.setVisibility(View.INVISIBLE);
			}
		}
		
		// Roles per set	
		if((iPointLeft >= pointsOfSets && (iPointLeft - iPointRight) > 1) || (iPointRight >= pointsOfSets && (iPointRight - iPointLeft) > 1))
		{
			// Bloqueia o botão
			btPointLeft.setEnabled(false);
			// Disabled before FinishSet shows its dialog. Both dialog answers enable them again,
			// except when the match ends.
			btPointRight.setEnabled(false);

			FinishSet();
		}
	}
	
	/**
	 * Asks whether the set is over, using the same win test as ServiceRole. iPointFinalSet records
	 * the winning half for the dialog handlers: 0 for left, 1 for right. The dialog is not
	 * cancelable, so one of its buttons must be pressed.
	 */
	private void FinishSet()
	{		
		// Pergunta para finalizar o set
		// Ganhou
		if((iPointLeft >= pointsOfSets && (iPointLeft - iPointRight) > 1) || (iPointRight >= pointsOfSets && (iPointRight - iPointLeft) > 1))
		{
			// Jogador da esquerda
			if(iPointLeft >= pointsOfSets && (iPointLeft - iPointRight) > 1)
			{
				// Valor do set final
				iPointFinalSet = 0;
			}
			// jogador da direita
			else if(iPointRight >= pointsOfSets && (iPointRight - iPointLeft) > 1)
			{
				// Valor do set final
				iPointFinalSet = 1;
			}
			
			// Final set
			AlertDialog.Builder finalSetAlert = new AlertDialog.Builder(this);
    		
    		finalSetAlert.setIcon(android.R.drawable.ic_dialog_alert);
    		finalSetAlert.setTitle(R.string.sbtControlTable);
    		finalSetAlert.setMessage(R.string.sadFinalSet);
    		
    		finalSetAlert.setCancelable(false);
    		
    		// Sim comecar um novo set
    		finalSetAlert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
    		{
    			@Override
    			public void onClick(DialogInterface dialog, int which)
    			{
    				// On Yes, the set counts and points are re-read from the TextViews, so they
    				// match the screen, including any swap TieBreakSet made.
    				iSetLeft = Integer.parseInt(tvSetLeft.getText().toString());
    				iSetRight = Integer.parseInt(tvSetRight.getText().toString());
    				
    				iPointLeft = Integer.parseInt(tvPointLeft.getText().toString());
    				iPointRight = Integer.parseInt(tvPointRight.getText().toString());
    				
    				// iSetTotal counts the sets finished before this one. Because ends swap after
    				// every set, its parity tells who is on the left: even means player 1, odd
    				// means player 2.
    				iSetTotal = iSetLeft + iSetRight;

    				if(iPointFinalSet == 0)
    				{
    					// Tiebreak Set
						if(iTieBreakSideChanged == 1)
						{
	    					// After the deciding-set change of ends the players stand opposite to
	    					// what the parity says, so adding one flips it.
	    					iSetTotal += 1;
	    				}
	    				
    					if((iSetTotal % 2) == 0)
	    				{
	    					// Post-increment: iPlayer2Set takes the old count, then iSetLeft gains
	    					// the won set. Example: player 1 wins the first set 11-5 on the left.
	    					// iSetTotal 0 is even, iSetLeft goes from 0 to 1, 11 is appended to
	    					// sPlayer1Points and 5 to sPlayer2Points.
	    					iPlayer2Set = iSetLeft++;
	    					iPlayer1Set = iSetRight;
	    					
	    					sPlayer1Points += Lib.addZeros(iPointLeft, 1) + "\n";
	    					sPlayer2Points += Lib.addZeros(iPointRight, 1) + "\n";
	    				}
	    				else
	    				{
	    					iPlayer1Set = iSetLeft++;
	    					iPlayer2Set = iSetRight;
	    					
	    					sPlayer2Points += Lib.addZeros(iPointLeft, 1) + "\n";
	    					sPlayer1Points += Lib.addZeros(iPointRight, 1) + "\n";
	    				}
    				}
    				else
    				{
    					// Tiebreak Set
						if(iTieBreakSideChanged == 1)
						{
	    					iSetTotal += 1;
	    				}
	    				
    					// Same bookkeeping when the right half won: iSetRight gains the set, and
    					// by parity each half's points go to the player who was on it.
    					if((iSetTotal % 2) == 0)
	    				{
	    					iPlayer2Set = iSetLeft;
	    					iPlayer1Set = iSetRight++;
	    					
	    					sPlayer1Points += Lib.addZeros(iPointLeft, 1) + "\n";
	    					sPlayer2Points += Lib.addZeros(iPointRight, 1) + "\n";
	    				}
	    				else
	    				{
	    					iPlayer1Set = iSetLeft;
	    					iPlayer2Set = iSetRight++;
	    					
	    					sPlayer2Points += Lib.addZeros(iPointLeft, 1) + "\n";
	    					sPlayer1Points += Lib.addZeros(iPointRight, 1) + "\n";
	    				}
    				}
    				
    				// Each set count is written to the opposite half, because the players change
    				// ends for the next set. Continuing the example, the left now shows 0 and the
    				// right shows 1.
    				tvSetLeft.setText(String.valueOf(iSetRight));
    				tvSetRight.setText(String.valueOf(iSetLeft));
    				
    				// Odd parity restores the starting layout with player 1 on the left. Even
    				// parity moves each player's name, colours, shadows, service icon and
    				// background to the other half. After the first set, where iSetTotal is 0,
    				// player 1 moves to the right.
    				if((iSetTotal % 2) != 0)
    				{
    					tvPointLeft.setTextColor(iPointLeftOrigin);
        				tvSetLeft.setTextColor(iSetLeftOrigin);
        				tvSetLeft.setShadowLayer(10, 0, 0, iSetLeftOrigin);
        				tvPointLeft.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
        				tvPlayerNameLeft.setText(playerLeftNameOrigin);
    					
        				if (player1Color > 9 && player1Color != 21)
        				{
        					tvSetLeft.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
            				tvPointLeft.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
        				}
        				
    					tvServiceLeft.setBackgroundResource(iServiceLeftOrigin);
    					llSideLeft.setBackgroundResource(iSideLeftOrigin);
    					
    					tvPointRight.setTextColor(iPointRightOrigin);    					
    					tvSetRight.setTextColor(iSetRightOrigin);
        				tvSetRight.setShadowLayer(10, 0, 0, iSetRightOrigin);
    					tvPointRight.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
        				tvPlayerNameRight.setText(playerRightNameOrigin);
    					
        				if (player2Color > 9 && player2Color != 21)
    					{
    						tvSetRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
            				tvPointRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
    					}
        				
        				tvServiceRight.setBackgroundResource(iServiceRightOrigin);
    					llSideRight.setBackgroundResource(iSideRightOrigin);
    				}
    				else
    				{
    					tvPointRight.setTextColor(iPointLeftOrigin);
    					tvSetRight.setTextColor(iSetLeftOrigin);
        				tvSetRight.setShadowLayer(10, 0, 0, iSetLeftOrigin);
        				tvPointRight.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
        				tvPlayerNameRight.setText(playerLeftNameOrigin);
        				
        				if (player1Color > 9 && player1Color != 21)
        				{
        					tvSetRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
            				tvPointRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
        				}
        				
    					tvServiceRight.setBackgroundResource(iServiceLeftOrigin);
    					llSideRight.setBackgroundResource(iSideLeftOrigin);
    					
    					tvPointLeft.setTextColor(iPointRightOrigin);
    					tvSetLeft.setTextColor(iSetRightOrigin);
        				tvSetLeft.setShadowLayer(10, 0, 0, iSetRightOrigin);
        				tvPointLeft.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
        				tvPlayerNameLeft.setText(playerRightNameOrigin);
        				
        				if (player2Color > 9 && player2Color != 21)
    					{
    						tvSetLeft.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
            				tvPointLeft.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
    					}
        				
        				tvServiceLeft.setBackgroundResource(iServiceRightOrigin);
    					llSideLeft.setBackgroundResource(iSideRightOrigin);
    				}
    				
    				// Verifica se o número de sets contra melhor de x sets e se a quantidade de sets chegou no máximo.
    				if(iSetLeft != setsOfWin && iSetRight != setsOfWin)
    				{
    					// The match continues: points reset to 0-0, ServiceRole places the marker
    					// for the new set, and the point buttons are enabled again.
    					iPointLeft = 0;
        				iPointRight = 0;
        				
        				tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
        				tvPointRight.setText(Lib.addZeros(iPointRight, 1));
        				
        				ServiceRole();
        				
        				// Ativa o botão
        				btPointLeft.setEnabled(true);
        				btPointRight.setEnabled(true);
    				}
    				else
    				{
    					// The match is over. When iSetTotal is odd, player 2 was on the left, so
    					// player 1's sets come from iSetRight.
    					if(((iSetTotal + 1)%2)==0)
    					{
    						iPlayer1Set = iSetRight;
    						iPlayer2Set = iSetLeft;
    					}
    					else
    					{
    						iPlayer1Set = iSetLeft;
    						iPlayer2Set = iSetRight;
    					}

    					iPointLeft = 0;
        				iPointRight = 0;
    					
        				tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
        				tvPointRight.setText(Lib.addZeros(iPointRight, 1));
    					
    					// The points are cleared before the final dialog, and FinishGame passes
    					// the results on.
    					FinishGame();
    				}
    			}
    		});
    		
    		// Nao comecar um novo set
    		finalSetAlert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
    		{
    			@Override
    			public void onClick(DialogInterface dialog, int which)
    			{
    				// On No the set goes on, so the winning point is taken back from the half
    				// named by iPointFinalSet, for example 11-9 on the left becomes 10-9.
    				// ServiceRole then re-checks the score and places the marker.
    				if(iPointFinalSet == 0)
    				{
    					if(iPointLeft > 0)
    					{
    						iPointLeft = iPointLeft - 1;
    						tvPointLeft.setText(Lib.addZeros(iPointLeft, 1));
    					}
    				}
    				else
    				{
    					if(iPointRight > 0)
    					{
    						iPointRight = iPointRight - 1;
    						tvPointRight.setText(Lib.addZeros(iPointRight, 1));
    					}
    				}
    					
    				ServiceRole();
    				
    				// Ativa o botão
    				btPointLeft.setEnabled(true);
    				btPointRight.setEnabled(true);
    			}
    		});
    		
    		finalSetAlert.show();	
		}
	}
	
	/**
	 * In the deciding set, when tiebreak side change is enabled, asks the players to change ends
	 * once either reaches 5 points (10 in a 21-point set). iTieBreakSideChanged limits this to one
	 * prompt per match, and only when a point is added.
	 */
	private void TieBreakSet(boolean bolPositivePoint)
	{
		// Current set number
		int tmpSetTotal = Integer.parseInt(tvSetLeft.getText().toString()) + 1 + Integer.parseInt(tvSetRight.getText().toString());
		int pointsTieBreakChangeSide;
		
		// Ends are changed at 5 points, or at 10 when pointsOfSets is 21.
		switch(pointsOfSets)
		{
			default:
				pointsTieBreakChangeSide = 5;
				break;
			case 21:
				pointsTieBreakChangeSide = 10;
				break;
		}
		
		// Applies only in the last possible set of the match, and only when the best-of count is
		// at least tieBreakSetStart. For example, best of 5 with tieBreakSetStart 3 qualifies in
		// set 5, while best of 3 with tieBreakSetStart 5 never does.
		if((bestOfSets == tmpSetTotal) && bestOfSets >= tieBreakSetStart)
		{
			if(tieBreakSet == true)
			{
				// Tested with equality on either score. Together with the flag check, the prompt
				// appears on the first added point after which either player is exactly at the
				// threshold.
				if((iPointLeft == pointsTieBreakChangeSide) || (iPointRight == pointsTieBreakChangeSide))
				{
					if((bestOfSets == tmpSetTotal) && (iTieBreakSideChanged == 0) && (bolPositivePoint == true))
					{
						AlertDialog.Builder tieBreakSetAlert = new AlertDialog.Builder(this);
			    		tieBreakSetAlert.setIcon(android.R.drawable.ic_dialog_alert);
			    		tieBreakSetAlert.setTitle(R.string.sbtControlTable);
			    		tieBreakSetAlert.setMessage(R.string.sadChangeSideTable);
			    		tieBreakSetAlert.setCancelable(false);
			    		tieBreakSetAlert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener()
			    		{
			    			@Override
			    			public void onClick(DialogInterface dialog, int which)
			    			{	
			    				// In the deciding set player 1 is on the left, because the set
			    				// before it ended with an odd iSetTotal. OK moves player 1's
			    				// styling and name to the right and player 2's to the left, and
			    				// rewrites each half's point digits with the other half's score.
			    				tvPointRight.setTextColor(iPointLeftOrigin);
		    					tvSetRight.setTextColor(iSetLeftOrigin);
		    					tvSetRight.setShadowLayer(10, 0, 0, iSetLeftOrigin);
		        				tvPointRight.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
		        				tvPlayerNameRight.setText(playerLeftNameOrigin);
		        				
		        				if (player1Color > 9 && player1Color != 21)
		        				{
		        					tvSetRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
		            				tvPointRight.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
		        				}
		        				
		    					tvServiceRight.setBackgroundResource(iServiceLeftOrigin);
		    					llSideRight.setBackgroundResource(iSideLeftOrigin);
			    				
		    					tvPointRight.setText(Lib.addZeros(iPointLeft, 1));
		    					tvSetRight.setText(String.valueOf(iSetLeft));
		    					
		    					tvPointLeft.setTextColor(iPointRightOrigin);
		    					tvSetLeft.setTextColor(iSetRightOrigin);
		        				tvSetLeft.setShadowLayer(10, 0, 0, iSetRightOrigin);
		        				tvPointLeft.setShadowLayer(0, 0, 0, Color.parseColor("#000000"));
		        				tvPlayerNameLeft.setText(playerRightNameOrigin);
		        				
		        				if (player2Color > 9 && player2Color != 21)
		    					{
		    						tvSetLeft.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
		            				tvPointLeft.setShadowLayer(20, 0, 0, Color.parseColor("#000000"));
		    					}
		        				
		        				tvServiceLeft.setBackgroundResource(iServiceRightOrigin);
		    					llSideLeft.setBackgroundResource(iSideRightOrigin);
		    					
		    					tvPointLeft.setText(Lib.addZeros(iPointRight, 1));
		        				tvSetLeft.setText(String.valueOf(iSetRight));
		        				
		        				// The scores follow the players to their new ends
		        				int iPointMirror = iPointLeft;
		        				iPointLeft = iPointRight;
		        				iPointRight = iPointMirror;
		        				
		        				// Service
		        				TextView tvServiceStart;
		        				TextView tvServiceReceive;
		        				
		        				// Flipping playerServiceStart keeps the marker on the same player
		        				// now that the halves are swapped. The stored iServiceSide parity
		        				// is reused, and no fade animation runs.
		        				if(playerServiceStart == 0)
		        				{
		        					playerServiceStart = 1;
		        					// Jogador Direito saca
		        					tvServiceStart = tvServiceRight;
		        					tvServiceReceive = tvServiceLeft;
		        				}
		        				else
		        				{
		        					playerServiceStart = 0;
		        					// Jogador Esquerdo saca
		        					tvServiceStart = tvServiceLeft;
		        					tvServiceReceive = tvServiceRight;
		        				}
		        				
		        				if((iServiceSide % 2) == 0)
		        				{
		        					if(tvServiceStart.getVisibility() == View.INVISIBLE)
		        					{
		        						tvServiceStart.setVisibility(View.VISIBLE);
		        					}
		        					
		        					if(tvServiceReceive.getVisibility() == View.VISIBLE)
		        					{
		        						tvServiceReceive.setVisibility(View.INVISIBLE);
		        					}	
		        				}
		        				else
		        				{	
		        					if(tvServiceReceive.getVisibility() == View.INVISIBLE)
		        					{
		        						tvServiceReceive.setVisibility(View.VISIBLE);
		        					}
		        					
		        					if(tvServiceStart.getVisibility() == View.VISIBLE)
		        					{
		        						tvServiceStart.setVisibility(View.INVISIBLE);
		        					}
		        				}
			    			}
			    		});
			    		
			    		tieBreakSetAlert.show();
			    		
			    		// The flag is set when the dialog is shown, not when OK is pressed, so
			    		// later calls skip the prompt whether or not it has been answered.
			    		iTieBreakSideChanged = 1;
					}
				}
			}
		}
	}
	
	/**
	 * Shows a non-cancelable end-of-match dialog. On OK it copies colours, names, per-player set
	 * counts and per-set points into the MatchDetails intent and starts that activity. The names
	 * and colours sent are player 1's and player 2's as given at the start, whichever half each
	 * finished on.
	 */
	private void FinishGame()
	{
		AlertDialog.Builder finalGameAlert = new AlertDialog.Builder(this);
		finalGameAlert.setIcon(android.R.drawable.ic_dialog_alert);
		finalGameAlert.setTitle(R.string.sbtControlTable);
		finalGameAlert.setMessage(R.string.sadFinalGame);
		finalGameAlert.setCancelable(false);
		
		finalGameAlert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				intent.putExtra("iPlayer1Color", player1Color);
				intent.putExtra("iPlayer2Color", player2Color);
				
				intent.putExtra("sPlayer1Name", player1Name);
				intent.putExtra("sPlayer2Name", player2Name);
				
				intent.putExtra("iPlayer1Set", iPlayer1Set);
				intent.putExtra("iPlayer2Set", iPlayer2Set);
				
				intent.putExtra("sPlayer1Points", sPlayer1Points);
				intent.putExtra("sPlayer2Points", sPlayer2Points);

				startActivity(intent);
			}
		});
		
		finalGameAlert.show();
	}
}
