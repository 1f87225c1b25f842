/*
 * Shows one level's twelve voice entries from the Voces table as a grid of buttons, marks each
 * entry whose Correcta value is nonzero with a check image, and opens VozActivity for the tapped
 * entry. The level number arrives in the launching intent's extras. onCreate runs one query per
 * slot, for Id 1 through 12. Each cursor stays open and is captured by its button's listener,
 * which reads it only when the button is tapped. The back key returns to NivelesActivity. dbHelper
 * is opened in onCreate and closed in onDestroy.
 */
package com.welraria.vocesdefamosos;

import android.annotation.SuppressLint;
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

import util.SQLiteHelper;

/**
 * Slot n on screen always pairs button imgn, image in and label lbln with the row whose Id is n at
 * the current level.
 */
public class VocesActivity extends Activity {

	/**
	 * Created in onCreate and closed in onDestroy, so onDestroy relies on onCreate having reached
	 * the point where this is assigned.
	 */
	SQLiteHelper dbHelper;
	/**
	 * Level number taken from the extras; it goes into every query's WHERE clause and is passed on
	 * in every intent this screen launches.
	 */
	int Nivel;

	/**
	 * The annotation only silences lint warnings about API levels inside onCreate; it changes
	 * nothing at runtime.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voces);

		// The banner loads a default request with no targeting set on the builder.
		AdView adView = this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		ImageButton btn1 = findViewById(R.id.img1);
		ImageButton btn2 = findViewById(R.id.img2);
		ImageButton btn3 = findViewById(R.id.img3);
		ImageButton btn4 = findViewById(R.id.img4);
		ImageButton btn5 = findViewById(R.id.img5);
		ImageButton btn6 = findViewById(R.id.img6);
		ImageButton btn7 = findViewById(R.id.img7);
		ImageButton btn8 = findViewById(R.id.img8);
		ImageButton btn9 = findViewById(R.id.img9);
		ImageButton btn10 = findViewById(R.id.img10);
		ImageButton btn11 = findViewById(R.id.img11);
		ImageButton btn12 = findViewById(R.id.img12);

		ImageView img1 = findViewById(R.id.i1);
		ImageView img2 = findViewById(R.id.i2);
		ImageView img3 = findViewById(R.id.i3);
		ImageView img4 = findViewById(R.id.i4);
		ImageView img5 = findViewById(R.id.i5);
		ImageView img6 = findViewById(R.id.i6);
		ImageView img7 = findViewById(R.id.i7);
		ImageView img8 = findViewById(R.id.i8);
		ImageView img9 = findViewById(R.id.i9);
		ImageView img10 = findViewById(R.id.i10);
		ImageView img11 = findViewById(R.id.i11);
		ImageView img12 = findViewById(R.id.i12);

		TextView lbl1 = findViewById(R.id.lbl1);
		TextView lbl2 = findViewById(R.id.lbl2);
		TextView lbl3 = findViewById(R.id.lbl3);
		TextView lbl4 = findViewById(R.id.lbl4);
		TextView lbl5 = findViewById(R.id.lbl5);
		TextView lbl6 = findViewById(R.id.lbl6);
		TextView lbl7 = findViewById(R.id.lbl7);
		TextView lbl8 = findViewById(R.id.lbl8);
		TextView lbl9 = findViewById(R.id.lbl9);
		TextView lbl10 = findViewById(R.id.lbl10);
		TextView lbl11 = findViewById(R.id.lbl11);
		TextView lbl12 = findViewById(R.id.lbl12);

		// The font is loaded from assets once and shared by all twelve labels, not created once
		// per label.
		Typeface Font = Typeface.createFromAsset(getAssets(),
				"lazy_sunday_regular.ttf");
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
		lbl11.setTypeface(Font);
		lbl12.setTypeface(Font);

		// getExtras is dereferenced directly, so the launching intent is expected to carry extras;
		// if the "NIVEL" key is absent, getInt returns 0 and the queries then look for rows with
		// Nivel=0.
		Bundle bundle = getIntent().getExtras();
		Nivel = bundle.getInt("NIVEL");
		dbHelper = new SQLiteHelper(this);
		// The database stays open for the whole life of the activity, because the cursors below
		// are read later, inside the click listeners.
		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		// For example, with Nivel=3 this builds "...WHERE Nivel=3 AND Id=1". The listener below
		// reads columns by position: 0 Id, 1 NomSonido, 2 RespCorrecta, 3 Correcta.
		Cursor cursor1 = db
				.rawQuery(
						"SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=1", null);
		// If no row matches, this slot gets no listener and no check image, so tapping the button
		// does nothing.
		if (cursor1.moveToFirst()) {

			// Check marks are set only here in onCreate, so a change to Correcta made while this
			// screen sits in the back stack shows up only after the activity is recreated.
			if (cursor1.getInt(3) != 0) // Si la respuesta es correcta
			{
				img1.setBackgroundResource(R.drawable.si);
			}

			// The cursor is read when the button is tapped, not when the listener is created, so
			// it must still be open and positioned on its first row at that time.
			btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap sends four extras to VozActivity: the sound name, the correct
					// answer, the row's Id and the current level, under the keys SONIDO,
					// RESPUESTA, ID and NIVEL.
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);
					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor1.getString(1));
					myBundle.putString("RESPUESTA", cursor1.getString(2));
					myBundle.putInt("ID", cursor1.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		// The blocks for slots 2 to 12 repeat slot 1's pattern and differ only in the Id value and
		// in the views they use; a change to one block's keys or columns must be made in all
		// twelve.
		Cursor cursor2 = db
				.rawQuery(
						"SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=2", null);
		if (cursor2.moveToFirst()) {

			if (cursor2.getInt(3) != 0) // Si la respuesta es correcta
			{
				img2.setBackgroundResource(R.drawable.si);
			}
			btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);
					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor2.getString(1));
					myBundle.putString("RESPUESTA", cursor2.getString(2));
					myBundle.putInt("ID", cursor2.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		// The leading space in this and the later query strings makes no difference to SQLite.
		Cursor cursor3 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=3", null);
		if (cursor3.moveToFirst()) {

			if (cursor3.getInt(3) != 0) // Si la respuesta es correcta
			{
				img3.setBackgroundResource(R.drawable.si);
			}
			btn3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor3.getString(1));
					myBundle.putString("RESPUESTA", cursor3.getString(2));
					myBundle.putInt("ID", cursor3.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor4 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=4", null);
		if (cursor4.moveToFirst()) {

			if (cursor4.getInt(3) != 0) // Si la respuesta es correcta
			{
				img4.setBackgroundResource(R.drawable.si);
			}
			btn4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor4.getString(1));
					myBundle.putString("RESPUESTA", cursor4.getString(2));
					myBundle.putInt("ID", cursor4.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor5 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=5", null);
		if (cursor5.moveToFirst()) {

			if (cursor5.getInt(3) != 0) // Si la respuesta es correcta
			{
				img5.setBackgroundResource(R.drawable.si);
			}
			btn5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor5.getString(1));
					myBundle.putString("RESPUESTA", cursor5.getString(2));
					myBundle.putInt("ID", cursor5.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor6 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=6", null);
		if (cursor6.moveToFirst()) {

			if (cursor6.getInt(3) != 0) // Si la respuesta es correcta
			{
				img6.setBackgroundResource(R.drawable.si);
			}
			btn6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor6.getString(1));
					myBundle.putString("RESPUESTA", cursor6.getString(2));
					myBundle.putInt("ID", cursor6.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor7 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=7", null);
		if (cursor7.moveToFirst()) {

			if (cursor7.getInt(3) != 0) // Si la respuesta es correcta
			{
				img7.setBackgroundResource(R.drawable.si);
			}
			btn7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor7.getString(1));
					myBundle.putString("RESPUESTA", cursor7.getString(2));
					myBundle.putInt("ID", cursor7.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor8 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=8", null);
		if (cursor8.moveToFirst()) {

			if (cursor8.getInt(3) != 0) // Si la respuesta es correcta
			{
				img8.setBackgroundResource(R.drawable.si);
			}
			btn8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor8.getString(1));
					myBundle.putString("RESPUESTA", cursor8.getString(2));
					myBundle.putInt("ID", cursor8.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor9 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=9", null);
		if (cursor9.moveToFirst()) {

			if (cursor9.getInt(3) != 0) // Si la respuesta es correcta
			{
				img9.setBackgroundResource(R.drawable.si);
			}
			btn9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor9.getString(1));
					myBundle.putString("RESPUESTA", cursor9.getString(2));
					myBundle.putInt("ID", cursor9.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor10 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=10", null);
		if (cursor10.moveToFirst()) {

			if (cursor10.getInt(3) != 0) // Si la respuesta es correcta
			{
				img10.setBackgroundResource(R.drawable.si);
			}
			btn10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor10.getString(1));
					myBundle.putString("RESPUESTA", cursor10.getString(2));
					myBundle.putInt("ID", cursor10.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor11 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=11", null);
		if (cursor11.moveToFirst()) {

			if (cursor11.getInt(3) != 0) // Si la respuesta es correcta
			{
				img11.setBackgroundResource(R.drawable.si);
			}
			btn11.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor11.getString(1));
					myBundle.putString("RESPUESTA", cursor11.getString(2));
					myBundle.putInt("ID", cursor11.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
		Cursor cursor12 = db
				.rawQuery(
						" SELECT Id,NomSonido,RespCorrecta,Correcta FROM Voces WHERE Nivel="
								+ Nivel + " AND Id=12", null);
		if (cursor12.moveToFirst()) {

			// Unlike the other slots, slot 12 also clears its background explicitly when Correcta
			// is 0. The other slots keep whatever background the layout gives them in that case.
			if (cursor12.getInt(3) == 0)
			{
				img12.setBackgroundResource(0);
			} else {
				img12.setBackgroundResource(R.drawable.si);
			}

			btn12.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(VocesActivity.this,
							VozActivity.class);

					Bundle myBundle = new Bundle();
					myBundle.putString("SONIDO", cursor12.getString(1));
					myBundle.putString("RESPUESTA", cursor12.getString(2));
					myBundle.putInt("ID", cursor12.getInt(0));
					myBundle.putInt("NIVEL", Nivel);
					intent.putExtras(myBundle);

					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Pressing back goes to the level list instead of simply finishing this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, NivelesActivity.class);
			// With CLEAR_TOP, if NivelesActivity is already in the task, every activity above it,
			// this one included, is finished rather than a new level screen being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Returning true consumes the event, so the default back handling, which would finish
			// this activity, does not also run.
			return true;
		}
		// Every other key, volume included, gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// The database opened in onCreate is closed with the activity.
		dbHelper.close();
		super.onDestroy();
	}

	/**
	 * Only delegates to the superclass; no state is saved or released on pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

}
