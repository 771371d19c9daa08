/*
 * Collects the match settings (two player names, a color or flag per player, who serves first,
 * best-of-sets and tie-break options) and starts ScoreBoard with them as intent extras. onCreate
 * binds the widgets and adapters. onResume runs after onCreate and again on every return to this
 * screen, and overwrites the spinner and checkbox state with values from the default shared
 * preferences. Edits made on the PreferencesEdit screen, opened from the options menu, therefore
 * show up as soon as the user comes back. The color spinners use MyCustomAdapter, which pairs each
 * entry of the colors resource array with the icon at the same index of arr_images.
 */
package br.com.obnolor.tabletennis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * initial screen
 * 第一屏幕
 * 
 */
public class Main extends Activity {

	/**
	 * Icons indexed by spinner position: entry i is drawn beside colors[i], so this array and the
	 * spnColors string array must keep the same length and order. Positions 0 to 9 are plain
	 * colors and 10 onward are flags, and the chosen position is what gets sent as iPlayer1Color
	 * or iPlayer2Color.
	 */
	private static final int[] arr_images = 
		{ R.drawable.ico_black, R.drawable.ico_blue, R.drawable.ico_red,
		R.drawable.ico_green, R.drawable.ico_yellow, R.drawable.ico_brown, 
		R.drawable.ico_orange, R.drawable.ico_purple, R.drawable.ico_pink, R.drawable.ico_gray,
		R.drawable.ico_flag_argentina, R.drawable.ico_flag_brazil, R.drawable.ico_flag_chile, 
		R.drawable.ico_flag_china, R.drawable.ico_flag_croatia, R.drawable.ico_flag_czech, 
		R.drawable.ico_flag_denmark, R.drawable.ico_flag_france, R.drawable.ico_flag_germany, 
		R.drawable.ico_flag_greece, R.drawable.ico_flag_hongkong, R.drawable.ico_flag_japan,
		R.drawable.ico_flag_mexico, R.drawable.ico_flag_netherland, R.drawable.ico_flag_northkorea,
		R.drawable.ico_flag_polska, R.drawable.ico_flag_portugal, R.drawable.ico_flag_southkorea, 
		R.drawable.ico_flag_spain, R.drawable.ico_flag_sweden, R.drawable.ico_flag_taiwan, 
		R.drawable.ico_flag_ukraine, R.drawable.ico_flag_unitedkingdom, R.drawable.ico_flag_usa };
	
	/**
	 * Built once in onCreate and reused by every click of btEntrar; each click rewrites all extras
	 * under the same keys, so older values are replaced rather than accumulated.
	 */
	private Intent intent;
	private Button btEntrar;
	
	private CheckBox ckTieBreakSet;
	
	/**
	 * Filled from string-array resources in onCreate; colors is also read by MyCustomAdapter for
	 * the row labels, so it must be loaded before the color spinners draw.
	 */
	private String[] colors;
	private String[] players;
	private String[] sets;
	
	private EditText etPlayer1Name, 
					 etPlayer2Name;
	
	/**
	 * Spinners
	 */
	private Spinner   spPlayer1Color,
					  spPlayer2Color,
					  spPlayerServiceStart,
					  spBestOfSets,
					  spTieBreakSetStart;
	
	/**
	 * Preferences
	 * 首选项
	 */
	public String prePoints = "11";
	/**
	 * Preference values are kept as strings because they come from getString; onResume parses the
	 * index ones with Integer.parseInt before using them as spinner positions, while prePoints is
	 * forwarded unchanged as sPointsOfSets.
	 */
	public String preBestofSets = "0";
	public String prePlayer1Color = "";
	public String prePlayer2Color = "";
	public boolean preTieBreak = false;
	public String preTieBreakSet = "0";
	
    @Override
    /**
     * onCreate(Bundle)
     * 
     * Sets up the match settings form.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        etPlayer1Name	= (EditText) findViewById(R.main.etPlayer1Name);
        etPlayer2Name	= (EditText) findViewById(R.main.etPlayer2Name);
        btEntrar 		= (Button)   findViewById(R.main.btEnter);
        
        colors = this.getResources().getStringArray(R.array.spnColors);
        players = this.getResources().getStringArray(R.array.spnServiceStart);
        
        // The service-start spinner uses the stock platform row layout, unlike the color spinners.
        ArrayAdapter<String> srPlayerServiceStart = new ArrayAdapter<String>(getBaseContext(), 
        																	android.R.layout.simple_spinner_item,
        																	players);
        
        sets = this.getResources().getStringArray(R.array.spnBestofSets);
        // One adapter backs both spBestOfSets and spTieBreakSetStart, so both list the same
        // spnBestofSets entries and a position in one names the same entry in the other.
        ArrayAdapter<String> srSetsBestPlay = new ArrayAdapter<String>(getBaseContext(),
        															   android.R.layout.simple_spinner_item,
        															   sets);
        
        spPlayer1Color = (Spinner) findViewById(R.main.spPlayer1Color);
        spPlayer2Color = (Spinner) findViewById(R.main.spPlayer2Color);
        
        spPlayer1Color.setAdapter(new MyCustomAdapter(this, R.layout.main_colorplayer, colors));
        spPlayer2Color.setAdapter(new MyCustomAdapter(this, R.layout.main_colorplayer, colors));
        
        //default player colors
        spPlayer1Color.setSelection(2);
        // These selections are replaced in onResume, whose fallbacks "2" and "1" match them when
        // no preference has been saved.
        spPlayer2Color.setSelection(1);
        
        spPlayerServiceStart = (Spinner) findViewById(R.main.spServiceStart);
        spPlayerServiceStart.setAdapter(srPlayerServiceStart);
        
        spBestOfSets 		 = (Spinner) findViewById(R.main.spBestOfSets);
        spBestOfSets.setAdapter(srSetsBestPlay);
        
        spTieBreakSetStart   = (Spinner) findViewById(R.main.spTieBreakSetStart);
        spTieBreakSetStart.setAdapter(srSetsBestPlay);
        
        ckTieBreakSet		 = (CheckBox) findViewById(R.main.ckTieBreakSet);
        
        intent = new Intent(getBaseContext(), ScoreBoard.class);
        
        /**
         * event: click - starts the scoreboard with the chosen settings
         * evento do botao inicia.
         */
        btEntrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Positions are read at click time, so the extras reflect any change the user made
				// after onResume loaded the preferences.
				int clrPlayer1Color = spPlayer1Color.getSelectedItemPosition();
				int clrPlayer2Color = spPlayer2Color.getSelectedItemPosition();
				
				int iPlayerServiceStart = spPlayerServiceStart.getSelectedItemPosition();
	            int iBestOfSets = spBestOfSets.getSelectedItemPosition();
				int iTieBreakSetStart = spTieBreakSetStart.getSelectedItemPosition();
	            boolean bckTieBreakSet = ckTieBreakSet.isChecked();
								
				/**
				 * send parameters to another class
				 * envia os parametros para outra Activity
				 */
	            //colors
				intent.putExtra("iPlayer1Color", 	 clrPlayer1Color);
				intent.putExtra("iPlayer2Color", 	 clrPlayer2Color);										
	            
				//editText
	            intent.putExtra("sPlayer1Name", 	 etPlayer1Name.getEditableText().toString());
				// A blank name field gives an empty string here, which the result screen later
				// treats as "no name".
				intent.putExtra("sPlayer2Name", 	 etPlayer2Name.getEditableText().toString());
				
				//points of set
				intent.putExtra("sPointsOfSets",     prePoints);
                
				//Spinner
	            intent.putExtra("iPlayerServiceStart", iPlayerServiceStart);
	            // Spinner values travel as zero-based positions in their arrays, not as the
	            // displayed text.
	            intent.putExtra("iBestOfSets", 		   iBestOfSets);
	            intent.putExtra("iTieBreakSetStart",   iTieBreakSetStart);
	            
	            //CheckBox
	            intent.putExtra("bTieBreakSet", 	 bckTieBreakSet);
				
	            /**
	             * Call activity
	             */
				startActivity(intent);
			}
		});
        
    }

    /**
     * onCreateOptionsMenu(...)
     * 
     * aplica o menu de opcoes fixo no aparelho
     */
    @Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

    /**
     * onOptionsItemSelected(..) - open preferences screen
     * mnPreference - abre a tela de preferencias.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		// Only mnPreference is handled here; any other item falls through to the Activity default,
		// whose result is returned unchanged.
		switch (item.getItemId()) {
		case R.main_menu.mnPreference:
			/**
			 * call another activity - PreferencesEdit
			 */
			startActivity(new Intent(Main.this, PreferencesEdit.class));
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}

    /**
     * Spinner adapter that shows each color with its icon.
     */
    public class MyCustomAdapter extends ArrayAdapter<String> {
        /**
         * The layout id is passed to ArrayAdapter, but the rows actually shown are built in
         * getCustomView.
         */
        public MyCustomAdapter(Context context, int textViewResourceId, String[] objects) {            
        	super(context, textViewResourceId, objects);
        }
        
        /**
         * (non-Javadoc)
         * @see android.widget.ArrayAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Both the closed spinner and its drop-down list go through getCustomView, so they
            // look the same.
            return getCustomView(position, convertView, parent);
        }

        /**
         * (non-Javadoc)
         * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {                    
        	return getCustomView(position, convertView, parent);
        }

        // This function is called for each row
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused; attachToRoot
            // false leaves adding the row to the spinner itself.
            View row = getLayoutInflater().inflate(R.layout.main_colorplayer, parent, false);
            
            TextView label = (TextView) row.findViewById(R.id.color_name);
            // position indexes both colors and arr_images, so it must be below the length of each;
            // for example position 11 gives the twelfth color label and the ico_flag_brazil icon.
            label.setText(colors[position]);
            
            ImageView icon = (ImageView)row.findViewById(R.id.color);
            icon.setImageResource(arr_images[position]);

            return row;
        }
    }
    
    /**
     * onResume()
     * 
     * Loads the saved preferences into the form.
     */
    @Override
    public void onResume(){

    	super.onResume();
    	
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	 
    	// Each read falls back to a default when the key is absent, so a fresh install gets 11
    	// points, player colors 2 and 1, best-of position 0 and tie-break off.
    	prePoints 		   = prefs.getString("prePoints", "11");
    	preBestofSets      = prefs.getString("preBestofSets", "0");
    	prePlayer1Color    = prefs.getString("prePlayer1Color", "2"); //de acordo com array do spinner
    	prePlayer2Color    = prefs.getString("prePlayer2Color", "1"); //de acordo com array do spinner
    	preTieBreak        = prefs.getBoolean("preTieBreak", false);
    	preTieBreakSet     = prefs.getString("preTieBreakSet", "0");

    	//**Spinners
    	spPlayer1Color.setSelection(Integer.parseInt(prePlayer1Color));
	    // The stored color and set values must be numeric strings, since Integer.parseInt throws
	    // NumberFormatException otherwise.
	    spPlayer2Color.setSelection(Integer.parseInt(prePlayer2Color));
	    spBestOfSets.setSelection(Integer.parseInt(preBestofSets));
    	spTieBreakSetStart.setSelection(Integer.parseInt(preTieBreakSet));
  	
    	//*CheckBoxes
    	ckTieBreakSet.setChecked(preTieBreak);
    }
}
