/*
 * Runs one guessing screen of a voice quiz. A level number and an id arrive as extras and select
 * two things: a row in the Voces table and a raw sound clip. The answer the user types is
 * lowercased and stripped of accents, then compared with the expected answer. The first correct
 * guess sets the row's Correcta flag and adds one to that level's Aciertos counter, then
 * VocesActivity opens again. The click listeners share the two databases and the two cursors that
 * onCreate opens, so those must exist before any button is tapped.
 */
package com.welraria.vocesdefamosos;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import util.SQLiteHelper;
import util.SQLiteHelperNivel;

public class VozActivity extends Activity {
	
	/**
	 * Respuesta is compared with the normalized input using equals, with no further processing, so
	 * it only matches if it is already lowercase and has no accents.
	 */
	String Sonido, Respuesta;
	EditText txt;
	/**
	 * Together, id and nivel pick the Voces row, the Niveles row and the sound resource, so all
	 * three lookups always refer to the same famous person.
	 */
	int id, nivel;
	/**
	 * Keeps its default 0 when the level and id pair matches none of the switch cases below.
	 */
	int soundResId;
	/**
	 * Holds the player from the latest tap of the sound button; onDestroy releases it.
	 */
	MediaPlayer mp;
	SQLiteHelper dbHelper;
	SQLiteHelperNivel dbHelperNivel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
		setContentView(R.layout.activity_voz);
		
		//Extras
		Bundle bundle = getIntent().getExtras();
		Sonido = bundle.getString("SONIDO");
		Respuesta = bundle.getString("RESPUESTA");
		// getInt returns 0 when a key is missing, and 0 then matches no switch case and probably
		// no row.
		id = bundle.getInt("ID");
		nivel = bundle.getInt("NIVEL");
		bundle.clear();
		
		ImageButton btn1 = findViewById(R.id.img1);
		ImageButton btn = findViewById(R.id.btn);
		ImageButton btnhelp = findViewById(R.id.btnhelp);
		txt = findViewById(R.id.txt);
		TextView lbl = findViewById(R.id.lbl);
		
		Typeface Font=Typeface.createFromAsset(getAssets(),"lazy_sunday_regular.ttf");
		lbl.setTypeface(Font);
		
		//Nombrar el famoso
		lbl.setText("Famoso " + id);
		
		dbHelper = new SQLiteHelper(this);
		// This single handle serves both the Voces cursor and the later update that marks a
		// correct guess.
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		dbHelperNivel = new SQLiteHelperNivel(this);
		
		try {
			// crearDataBase must run before getWritableDatabase. An IOException is only printed,
			// and setup carries on with whatever database is there.
			dbHelperNivel.crearDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		final SQLiteDatabase db2 = dbHelperNivel.getWritableDatabase();
		// Reads the level's current Aciertos value once, when the screen opens; the increment
		// below is based on this snapshot.
		final Cursor c = db2.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=" + nivel, null);
		// Column indexes follow the SELECT order (0 Id, 1 NomSonido, 2 RespCorrecta, 3 Correcta, 4
		// Pista), and getInt(3) and getString(4) depend on that order.
		final Cursor cursor = db.rawQuery(" SELECT Id,NomSonido,RespCorrecta,Correcta,Pista FROM Voces WHERE Nivel=" + nivel + " AND Id=" + id, null); 
		
		
		//Comprueba la respuesta
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The input is lowercased before accents are removed, so "Rafa Nadál" becomes
				// "rafa nadál" and then "rafa nadal". Spaces are not trimmed, so a trailing space
				// makes the answer fail.
				String RespUsuario = txt.getText().toString().toLowerCase();
				//Quita las tildes
				RespUsuario = quitarTildes(RespUsuario);
				
				//Si la respuesta es correcta se cambia a 1 Correcta
				

					if (Respuesta.equals(RespUsuario)) {
						// With no matching Voces row, a correct answer does nothing at all: no
						// toast and no navigation.
						if (cursor.moveToFirst()) {
							// Correcta is 0 until the first correct guess. Because of this check,
							// answering the same famous again leaves Aciertos unchanged.
							if (cursor.getInt(3) == 0) {
							ContentValues args = new ContentValues();
							args.put("Correcta", "1");
							db.update("Voces", args, "Id=" + id + " AND Nivel=" + nivel, null);
								if(c.moveToFirst()){
									ContentValues args2 = new ContentValues();
									// Adds one to the value read when the screen opened, for
									// example 4 becomes 5 for this level.
									args2.put("Aciertos",c.getInt(0)+1);
									db2.update("Niveles", args2, "Nivel=" + nivel, null);
									// The databases are closed only on this first-correct path,
									// after both updates are done.
									db.close();
									db2.close();
								}
							// Passing NIVEL makes the list reopen on the same level. With
							// FLAG_ACTIVITY_CLEAR_TOP, an existing VocesActivity on the back stack
							// comes to the front and the activities above it, this one included,
							// are finished.
							Intent Intent1 = new Intent(VozActivity.this, VocesActivity.class);
							//Borra el historial de las activitys anteriores
							Intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle b = new Bundle();
							b.putInt("NIVEL", nivel);
							Intent1.putExtras(b);
							startActivity(Intent1);
							
							} else {
								// The famous was already guessed, so the same return to the list
								// happens with no database changes.
								Intent Intent1 = new Intent(VozActivity.this, VocesActivity.class);
								//Borra el historial de las activitys anteriores
								Intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Bundle b = new Bundle();
								b.putInt("NIVEL", nivel);
								Intent1.putExtras(b);
								startActivity(Intent1);
							}
						}
					} else {
						// On a wrong answer the user stays on this screen and can try again.
						Toast.makeText(VozActivity.this, "Respuesta Incorrecta",Toast.LENGTH_SHORT).show();
					}
			}
		});
		

		
		//Seleccionar que sonido se reproduce segun el nivel y segun el id del famoso
		
		if (nivel == 1){
			// Each level from 1 to 10 has a switch that maps ids 1 to 12 to a raw clip. For
			// example, nivel 2 with id 3 gives R.raw.montes. Any other pair leaves soundResId at
			// its previous value.
			switch(id){
			case 1:
				soundResId = R.raw.nadal;
				break;
			case 2:
				soundResId = R.raw.medio;
				break;
			case 3:
				soundResId = R.raw.motos;
				break;
			case 4:
				soundResId = R.raw.dmartinez;
				break;
			case 5:
				soundResId = R.raw.calleja;
				break;
			case 6:
				soundResId = R.raw.melendi;
				break;
			case 7:
				soundResId = R.raw.homer;
				break;
			case 8:
				soundResId = R.raw.hache;
				break;
			case 9:
				soundResId = R.raw.martinez;
				break;
			case 10:
				soundResId = R.raw.stallone;
				break;
			case 11:
				soundResId = R.raw.potter;
				break;
			case 12:
				soundResId = R.raw.bustamante;
				break;
	       }
		}
		
		if (nivel == 2){
			switch(id){
			case 1:
				soundResId = R.raw.alonso;
				break;
			case 2:
				soundResId = R.raw.barney;
				break;
			case 3:
				soundResId = R.raw.montes;
				break;
			case 4:
				soundResId = R.raw.buenafuente;
				break;
			case 5:
				soundResId = R.raw.corbacho;
				break;
			case 6:
				soundResId = R.raw.harlem;
				break;
			case 7:
				soundResId = R.raw.quintana;
				break;
			case 8:
				soundResId = R.raw.martin;
				break;
			case 9:
				soundResId = R.raw.peter;
				break;
			case 10:
				soundResId = R.raw.zapatero;
				break;
			case 11:
				soundResId = R.raw.messi;
				break;
			case 12:
				soundResId = R.raw.gollum;
				break;
	       }
		}
		
		if (nivel == 3){
			switch(id){
			case 1:
				soundResId = R.raw.ronaldo;
				break;
			case 2:
				soundResId = R.raw.cooper;
				break;
			case 3:
				soundResId = R.raw.lama;
				break;
			case 4:
				soundResId = R.raw.evole;
				break;
			case 5:
				soundResId = R.raw.prats;
				break;
			case 6:
				soundResId = R.raw.valls;
				break;
			case 7:
				soundResId = R.raw.campos;
				break;
			case 8:
				soundResId = R.raw.bart;
				break;
			case 9:
				soundResId = R.raw.rajoy;
				break;
			case 10:
				soundResId = R.raw.mateo;
				break;
			case 11:
				soundResId = R.raw.ramos;
				break;
			case 12:
				soundResId = R.raw.yoda;
				break;
	       }
		}
		
		if (nivel == 4){
			switch(id){
			case 1:
				soundResId = R.raw.gasol;
				break;
			case 2:
				soundResId = R.raw.ralph;
				break;
			case 3:
				soundResId = R.raw.maldini;
				break;
			case 4:
				soundResId = R.raw.fernandez;
				break;
			case 5:
				soundResId = R.raw.trancas;
				break;
			case 6:
				soundResId = R.raw.jimezez;
				break;
			case 7:
				soundResId = R.raw.vazquez;
				break;
			case 8:
				soundResId = R.raw.bisbal;
				break;
			case 9:
				soundResId = R.raw.gonzalez;
				break;
			case 10:
				soundResId = R.raw.rey;
				break;
			case 11:
				soundResId = R.raw.house;
				break;
			case 12:
				soundResId = R.raw.frodo;
				break;
	       }
		}
		
		if (nivel == 5){
			switch(id){
			case 1:
				soundResId = R.raw.mourinho;
				break;
			case 2:
				soundResId = R.raw.alba;
				break;
			case 3:
				soundResId = R.raw.domingo;
				break;
			case 4:
				soundResId = R.raw.wyoming;
				break;
			case 5:
				soundResId = R.raw.berto;
				break;
			case 6:
				soundResId = R.raw.griso;
				break;
			case 7:
				soundResId = R.raw.piqueras;
				break;
			case 8:
				soundResId = R.raw.lisa;
				break;
			case 9:
				soundResId = R.raw.gomez;
				break;
			case 10:
				soundResId = R.raw.bardem;
				break;
			case 11:
				soundResId = R.raw.iniesta;
				break;
			case 12:
				soundResId = R.raw.arguinano;
				break;
	       }
		}
		
		if (nivel == 6){
			switch(id){
			case 1:
				soundResId = R.raw.villa;
				break;
			case 2:
				soundResId = R.raw.stewie;
				break;
			case 3:
				soundResId = R.raw.lobato;
				break;
			case 4:
				soundResId = R.raw.bilbao;
				break;
			case 5:
				soundResId = R.raw.bonet;
				break;
			case 6:
				soundResId = R.raw.mejide;
				break;
			case 7:
				soundResId = R.raw.barrancas;
				break;
			case 8:
				soundResId = R.raw.elsevilla;
				break;
			case 9:
				soundResId = R.raw.malu;
				break;
			case 10:
				soundResId = R.raw.guardiola;
				break;
			case 11:
				soundResId = R.raw.tejero;
				break;
			case 12:
				soundResId = R.raw.bender;
				break;
	       }
		}
		
		if (nivel == 7){
			switch(id){
			case 1:
				soundResId = R.raw.delbosque;
				break;
			case 2:
				soundResId = R.raw.simon;
				break;
			case 3:
				soundResId = R.raw.batman;
				break;
			case 4:
				soundResId = R.raw.fuentes;
				break;
			case 5:
				soundResId = R.raw.delarosa;
				break;
			case 6:
				soundResId = R.raw.hurtado;
				break;
			case 7:
				soundResId = R.raw.rosario;
				break;
			case 8:
				soundResId = R.raw.fraga;
				break;
			case 9:
				soundResId = R.raw.casas;
				break;
			case 10:
				soundResId = R.raw.machi;
				break;
			case 11:
				soundResId = R.raw.freeman;
				break;
			case 12:
				soundResId = R.raw.carbonero;
				break;
	       }
		}
		
		if (nivel == 8){
			switch(id){
			case 1:
				soundResId = R.raw.aragones;
				break;
			case 2:
				soundResId = R.raw.carrey;
				break;
			case 3:
				soundResId = R.raw.robinson;
				break;
			case 4:
				soundResId = R.raw.igartiburu;
				break;
			case 5:
				soundResId = R.raw.galvez;
				break;
			case 6:
				soundResId = R.raw.brasero;
				break;
			case 7:
				soundResId = R.raw.sevilla;
				break;
			case 8:
				soundResId = R.raw.leon;
				break;
			case 9:
				soundResId = R.raw.leonard;
				break;
			case 10:
				soundResId = R.raw.iturriaga;
				break;
			case 11:
				soundResId = R.raw.bunbury;
				break;
			case 12:
				soundResId = R.raw.cruz;
				break;
	       }
		}
		
		if (nivel == 9){
			switch(id){
			case 1:
				soundResId = R.raw.romay;
				break;
			case 2:
				soundResId = R.raw.gandalf;
				break;
			case 3:
				soundResId = R.raw.pedrerol;
				break;
			case 4:
				soundResId = R.raw.mnadal;
				break;
			case 5:
				soundResId = R.raw.rovira;
				break;
			case 6:
				soundResId = R.raw.tous;
				break;
			case 7:
				soundResId = R.raw.sparrow;
				break;
			case 8:
				soundResId = R.raw.daimiel;
				break;
			case 9:
				soundResId = R.raw.padilla;
				break;
			case 10:
				soundResId = R.raw.fry;
				break;
			case 11:
				soundResId = R.raw.ted;
				break;
			case 12:
				soundResId = R.raw.emery;
				break;
	       }
		}
		
		if (nivel == 10){
			switch(id){
			case 1:
				soundResId = R.raw.contador;
				break;
			case 2:
				soundResId = R.raw.willis;
				break;
			case 3:
				soundResId = R.raw.garcia;
				break;
			case 4:
				soundResId = R.raw.coronas;
				break;
			case 5:
				soundResId = R.raw.jato;
				break;
			case 6:
				soundResId = R.raw.velasco;
				break;
			case 7:
				soundResId = R.raw.silva;
				break;
			case 8:
				soundResId = R.raw.romero;
				break;
			case 9:
				soundResId = R.raw.clooney;
				break;
			case 10:
				soundResId = R.raw.perez;
				break;
			case 11:
				soundResId = R.raw.morpheo;
				break;
			case 12:
				soundResId = R.raw.rueda;
				break;
	       }
		}
		
		//Reproduce el sonido
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Makes the hardware volume keys control the music stream while this screen is in
				// front, which is the stream the clip plays on.
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
				// A new MediaPlayer is created on every tap and stored in mp. The previous one is
				// released first.
				if (mp != null) mp.release();
				// MediaPlayer.create prepares the player synchronously from the raw resource and
				// returns null if it cannot.
				mp = MediaPlayer.create(VozActivity.this, soundResId);
				mp.start();
			}
		});
		
		//Muestra la pista
		btnhelp.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
				// The hint is read again on each tap. moveToFirst puts the cursor back on the
				// single row, and if no row exists no toast appears.
				if(cursor.moveToFirst()){
					String pista = cursor.getString(4);
					Toast.makeText(VozActivity.this, pista, Toast.LENGTH_LONG).show();
				}
			
			}
		});
		
	}
	
	
	//Funcion que quita todas las tildes de la respuesta del usuario
	public static String quitarTildes(String input) {
	    // Original characters
	    String original = "\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9\u00fc\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00e7\u00c7";
	    // Corresponding ASCII characters
	    String ascii = "aaaeeeiiiooouuuAAAEEEIIIOOOUUUcC";
	    // Java strings are immutable, so every replace below returns a new string that is assigned
	    // back to output.
	    String output = input;
	    // The two tables are paired by index: each pass replaces every occurrence of
	    // original.charAt(i) with ascii.charAt(i). The strings must keep the same length, and
	    // characters missing from the table pass through unchanged.
	    for (int i=0; i<original.length(); i++) {
	        // Replace the original character with the corresponding ASCII
	        output = output.replace(original.charAt(i), ascii.charAt(i));
	    }//for i
	    return output;
	}//quitarTildes
	


	
	/**
	 * Opens VocesActivity with no NIVEL extra and no flags, unlike the answer path above.
	 */
	public void cambiarActivity(){
		Intent Intent1 = new Intent(this, VocesActivity.class);
		startActivity(Intent1);
	}
	
	@Override
	protected void onDestroy() {
		// Releases the current player and closes both helpers before calling super, so the
		// resources opened in onCreate are freed when the activity is destroyed.
		if (mp != null) mp.release();
		dbHelper.close();
		dbHelperNivel.close();
		super.onDestroy();
	}
	
	@Override//Cuando Salga de la app
    protected void onPause() {
        // Only calls super, so a clip that is playing is not paused here.
        super.onPause();
     }
}
