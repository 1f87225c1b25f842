/*
 * Shows a ten-level selection screen. Each level's label shows its Aciertos count from the Niveles
 * table as "N / 12", and each unlocked button starts VocesActivity with the level number in the
 * "NIVEL" extra. onCreate opens one readable database through SQLiteHelperNivel and runs one query
 * per level, keeping every cursor so the next level's unlock check can read it again. Level 1
 * opens whenever its row exists with a non-negative count. Each later level opens only when the
 * previous level has at least 9 Aciertos; otherwise it shows the candado image.
 */
package com.welraria.vocesdefamosos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import util.SQLiteHelperNivel;

public class NivelesActivity extends Activity {
	/**
	 * Held as a field, not a local, so onDestroy can close the same helper that onCreate opened
	 * and the level 1 to 4 click handlers also close.
	 */
	SQLiteHelperNivel dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niveles);
		
		// A banner ad is requested with a default AdRequest each time the screen is created.
		AdView adView = this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Buttons, labels and images share the index 1 to 10 with the level they belong to; a
		// locked level gets the candado background on its i view, and its button gets no listener.
		final ImageButton btn1 = findViewById(R.id.img1);
		final ImageButton btn2 = findViewById(R.id.img2);
        final ImageButton btn3 = findViewById(R.id.img3);
        final ImageButton btn4 = findViewById(R.id.img4);
        final ImageButton btn5 = findViewById(R.id.img5);
        final ImageButton btn6 = findViewById(R.id.img6);
        final ImageButton btn7 = findViewById(R.id.img7);
        final ImageButton btn8 = findViewById(R.id.img8);
        final ImageButton btn9 = findViewById(R.id.img9);
        final ImageButton btn10 = findViewById(R.id.img10);
       
        final TextView lbl1 = findViewById(R.id.lbl1);
        final TextView lbl2 = findViewById(R.id.lbl2);
        final TextView lbl3 = findViewById(R.id.lbl3);
        final TextView lbl4 = findViewById(R.id.lbl4);
        final TextView lbl5 = findViewById(R.id.lbl5);
        final TextView lbl6 = findViewById(R.id.lbl6);
        final TextView lbl7 = findViewById(R.id.lbl7);
        final TextView lbl8 = findViewById(R.id.lbl8);
        final TextView lbl9 = findViewById(R.id.lbl9);
        final TextView lbl10 = findViewById(R.id.lbl10);
        
        final ImageView i1 = findViewById(R.id.i1);
        final ImageView i2 = findViewById(R.id.i2);
        final ImageView i3 = findViewById(R.id.i3);
        final ImageView i4 = findViewById(R.id.i4);
        final ImageView i5 = findViewById(R.id.i5);
        final ImageView i6 = findViewById(R.id.i6);
        final ImageView i7 = findViewById(R.id.i7);
        final ImageView i8 = findViewById(R.id.i8);
        final ImageView i9 = findViewById(R.id.i9);
        final ImageView i10 = findViewById(R.id.i10);
        
        // The font is loaded from the assets once and shared by all ten labels.
        Typeface Font=Typeface.createFromAsset(getAssets(), "lazy_sunday_regular.ttf");         
		lbl1.setTypeface(Font);
		lbl2.setTypeface(Font);
		lbl3.setTypeface(Font);
		lbl4.setTypeface(Font);
		lbl5.setTypeface(Font);
		lbl6.setTypeface(Font);
		lbl7.setTypeface(Font);
		lbl8.setTypeface(Font);
		lbl9.setTypeface(Font);
		lbl10.setTypeface(Font);
		
		dbHelper = new SQLiteHelperNivel(this);
		
		// One readable handle serves all ten queries; it is final so that the anonymous click
		// listeners can capture it and close it.
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The level number is written into each query, so no arguments are bound. If a level has
		// no row, its label keeps its layout text, and the level after it gets neither a listener
		// nor a lock image.
		Cursor c1 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=1", null);
		if (c1.moveToFirst()) {
			lbl1.setText(c1.getInt(0) + " / 12");
			// The >=0 test puts no score gate on level 1: any stored count, 0 included, unlocks
			// it.
			if (c1.getInt(0)>=0){ 	
				btn1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						// The level to play is carried to VocesActivity in the NIVEL extra of the
						// Intent.
						b.putInt("NIVEL",1);
						Intent1.putExtras(b);
						// The cursors and database stay open until a tap on an unlocked button of
						// levels 1 to 4. Each of those taps closes the helper, the database and
						// that level's cursor, not the others, before starting VocesActivity. Taps
						// on levels 5 to 10 close nothing; onDestroy closes the database.
						dbHelper.close();
						db.close();
						c1.close();
						startActivity(Intent1);
						
					}
				});
			}
		}
		
		// Level 2's own cursor only fills its label here; whether level 2 is unlocked depends on
		// level 1's count, checked next.
		Cursor c2 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=2", null);
        if (c2.moveToFirst()) {           
        	lbl2.setText(c2.getInt(0) + " / 12");
        }
        
		// c1 is moved back to its first row to read level 1's count again as level 2's gate. For
		// example, 9 of 12 unlocks level 2, while 8 of 12 leaves no listener and shows the lock.
		if (c1.moveToFirst()) {
			if (c1.getInt(0)>=9){ 	
				btn2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",2);
						Intent1.putExtras(b);
						dbHelper.close();
						db.close();
						c2.close();
						startActivity(Intent1);
						
					}
				});
			}else{
				// A locked button stays on screen but does nothing when tapped, because no
				// listener was attached.
				i2.setBackgroundResource(R.drawable.candado);
			}
		}
		
		// From here the same pattern repeats for each remaining level: the level's own cursor
		// fills its label first, then serves as the gate for the level after it.
		Cursor c3 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=3", null);
        if (c3.moveToFirst()) {           
        	lbl3.setText(c3.getInt(0) + " / 12");
        }
        
		// Level 3 unlocks only on level 2's count of 9 or more, read from c2.
		if (c2.moveToFirst()) {
			if (c2.getInt(0)>=9){ 	
				btn3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",3);
						Intent1.putExtras(b);
						dbHelper.close();
						db.close();
						c3.close();
						startActivity(Intent1);
						
					}
				});
			}else{
				i3.setBackgroundResource(R.drawable.candado);
			}
		}
		
		Cursor c4 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=4", null);
        if (c4.moveToFirst()) {           
        	lbl4.setText(c4.getInt(0) + " / 12");
        }
        
		// Level 4 is gated on level 3's count, read from c3.
		if (c3.moveToFirst()) {
			if (c3.getInt(0)>=9){ 	
				btn4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",4);
						Intent1.putExtras(b);
						dbHelper.close();
						db.close();
						c4.close();
						startActivity(Intent1);
						
					}
				});
			}else{
				i4.setBackgroundResource(R.drawable.candado);
			}
		}
		
		Cursor c5 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=5", null);
        if (c5.moveToFirst()) {           
        	lbl5.setText(c5.getInt(0) + " / 12");
        }
        
		// Level 5 is gated on level 4's count; its handler, like those of levels 6 to 10, only
		// starts VocesActivity.
		if (c4.moveToFirst()) {
			if (c4.getInt(0)>=9){ 	
				btn5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",5);
						Intent1.putExtras(b);
						startActivity(Intent1);
						
					}
				});
			}else{
				i5.setBackgroundResource(R.drawable.candado);
			}
		}
		
		Cursor c6 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=6", null);
        if (c6.moveToFirst()) {           
        	lbl6.setText(c6.getInt(0) + " / 12");
        }
        
		// Level 6 is gated on level 5's count, read from c5.
		if (c5.moveToFirst()) {
			if (c5.getInt(0)>=9){ 	
				btn6.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",6);
						Intent1.putExtras(b);
						startActivity(Intent1);
						
					}
				});
			}else{
				i6.setBackgroundResource(R.drawable.candado);
			}
		}
		
		Cursor c7 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=7", null);
        if (c7.moveToFirst()) {           
        	lbl7.setText(c7.getInt(0) + " / 12");
        }
        
		// Level 7 is gated on level 6's count, read from c6.
		if (c6.moveToFirst()) {
			if (c6.getInt(0)>=9){ 	
				btn7.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",7);
						Intent1.putExtras(b);
						startActivity(Intent1);
						
					}
				});
			}else{
				i7.setBackgroundResource(R.drawable.candado);
			}
		}
		
		Cursor c8 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=8", null);
        if (c8.moveToFirst()) {           
        	lbl8.setText(c8.getInt(0) + " / 12");
        }
        
		// Level 8 is gated on level 7's count, read from c7.
		if (c7.moveToFirst()) {
			if (c7.getInt(0)>=9){ 	
				btn8.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",8);
						Intent1.putExtras(b);
						startActivity(Intent1);
						
					}
				});
			}else{
				i8.setBackgroundResource(R.drawable.candado);
			}
		}
		
		Cursor c9 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=9", null);
        if (c9.moveToFirst()) {           
        	lbl9.setText(c9.getInt(0) + " / 12");
        }
        
		// Level 9 is gated on level 8's count, read from c8.
		if (c8.moveToFirst()) {
			if (c8.getInt(0)>=9){ 	
				btn9.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",9);
						Intent1.putExtras(b);
						startActivity(Intent1);
						
					}
				});
			}else{
				i9.setBackgroundResource(R.drawable.candado);
			}
		}
		
		// c10 only fills the last label; no later level reads it as a gate.
		Cursor c10 = db.rawQuery(" SELECT Aciertos FROM Niveles WHERE Nivel=10", null);
        if (c10.moveToFirst()) {           
        	lbl10.setText(c10.getInt(0) + " / 12");
        }
        
		// Level 10 is the last gated level, unlocked by 9 or more Aciertos on level 9.
		if (c9.moveToFirst()) {
			if (c9.getInt(0)>=9){ 	
				btn10.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent Intent1 = new Intent(NivelesActivity.this,VocesActivity.class);
						Bundle b = new Bundle();
						b.putInt("NIVEL",10);
						Intent1.putExtras(b);
						startActivity(Intent1);
						
					}
				});
			}else{
				i10.setBackgroundResource(R.drawable.candado);
			}
		}
}
	/**
	 * Back finishes this screen. Every other key, volume included, gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// The helper is closed whether or not a level was tapped, so the database opened in
		// onCreate does not outlive the screen.
		dbHelper.close();
		super.onDestroy();
	}
}
