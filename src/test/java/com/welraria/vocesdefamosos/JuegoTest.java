/*
 * Drives the game through its three screens, levels, one level's voices and a single voice, always
 * starting from the manifest's launcher intent. Each screen is built from the Intent the previous
 * one started, which shadowOf(...).getNextStartedActivity() captures after a click. The helpers
 * find views by resource name and read or write progress straight in niveles.db and voces.db, so a
 * test can preset state, such as nine hits in a level, before opening screens. The assertions
 * assume every test starts from freshly created databases.
 */
package com.welraria.vocesdefamosos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import util.SQLiteHelper;
import util.SQLiteHelperNivel;

/**
 * Cada trabajo del juego, desde el lanzador del manifest y con los intents que cada pantalla
 * pasa a la siguiente.
 */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	// 1. Arranque: el lanzador abre NivelesActivity con los diez niveles a "0 / 12".
	@Test
	public void arrancaEnNivelesConDiezNivelesACero() {
		// Opening the levels screen is the first database use, so it creates both files with their
		// default rows.
		NivelesActivity niveles = abrirNiveles();
		for (int n = 1; n <= 10; n++) {
			assertEquals("0 / 12", ((TextView) vista(niveles, "lbl" + n)).getText().toString());
		}
		assertTrue(niveles.getDatabasePath("niveles.db").exists());
		// voces.db exists although only the levels screen opened, because SQLiteHelperNivel's
		// onCreate also opens SQLiteHelper.
		assertTrue(niveles.getDatabasePath("voces.db").exists());
	}

	// 2. Candados: el nivel N+1 se abre con 9 aciertos en el nivel N, no con 8.
	@Test
	public void losNivelesSeAbrenConNueveAciertosDelAnterior() {
		NivelesActivity niveles = abrirNiveles();
		assertTrue(vista(niveles, "img1").hasOnClickListeners());
		for (int n = 2; n <= 10; n++) {
			assertFalse(vista(niveles, "img" + n).hasOnClickListeners());
			assertTrue(muestra(vista(niveles, "i" + n), R.drawable.candado));
		}

		// Tests the threshold at its edge: level 3 at 9 unlocks level 4, while level 4 at 8 keeps
		// level 5 locked.
		guardarAciertos(3, 9);
		guardarAciertos(4, 8);
		// Rebuilt because the screen reads the hit counts only when it is created.
		niveles = abrirNiveles();
		assertTrue(vista(niveles, "img4").hasOnClickListeners());
		assertFalse(muestra(vista(niveles, "i4"), R.drawable.candado));
		assertFalse(vista(niveles, "img5").hasOnClickListeners());
		assertTrue(muestra(vista(niveles, "i5"), R.drawable.candado));
		// A locked image starts nothing, so no next Intent is left.
		assertNull(pulsar(niveles, "img5"));
	}

	// 3. Abrir un nivel: VocesActivity recibe NIVEL y marca con el tick las voces acertadas.
	@Test
	public void abrirUnNivelMuestraSusVocesAcertadas() {
		SQLiteHelper voces = new SQLiteHelper(RuntimeEnvironment.getApplication());
		ContentValues acertada = new ContentValues();
		acertada.put("Correcta", 1);
		// Marks voice 5 of level 1 solved by writing Correcta directly, and closes the helper
		// before the activity opens the same file.
		voces.getWritableDatabase().update("Voces", acertada, "Nivel=? AND Id=?", new String[] {"1", "5"});
		voces.close();

		Intent intent = pulsar(abrirNiveles(), "img1");
		assertEquals(VocesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("NIVEL", 0));
		VocesActivity nivel = Robolectric.buildActivity(VocesActivity.class, intent).setup().get();
		// The tick follows the Id, i5 for Id 5 and not the neighbouring i4.
		assertTrue(muestra(vista(nivel, "i5"), R.drawable.si));
		assertFalse(muestra(vista(nivel, "i4"), R.drawable.si));
	}

	// 4. Abrir una voz: cada voz del ultimo nivel abre VozActivity con sus datos.
	@Test
	public void cadaVozDelUltimoNivelAbreSuPantalla() {
		// Nine hits in level 9 unlock level 10.
		guardarAciertos(9, 9);
		VocesActivity nivel = abrirNivel(10);
		for (int k = 1; k <= 12; k++) {
			Intent intent = pulsar(nivel, "img" + k);
			assertEquals(VozActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(k, intent.getIntExtra("ID", 0));
			assertEquals(10, intent.getIntExtra("NIVEL", 0));
			assertTrue(intent.getStringExtra("RESPUESTA").matches("[a-z ]+"));
			assertFalse(intent.getStringExtra("SONIDO").isEmpty());
		}
		VozActivity voz = abrirVoz(nivel, 7);
		// The title shows the voice's position, never its answer.
		assertEquals("Famoso 7", ((TextView) voz.findViewById(R.id.lbl)).getText().toString());
	}

	// 5. Reproducir: suena el clip que corresponde a ese nivel y esa voz; cada pulsacion libera el
	// reproductor anterior, y al cerrar la pantalla se libera el ultimo.
	@Test
	public void elBotonDeReproducirTocaElSonidoDeLaVoz() {
		VocesActivity nivel = abrirNivel(1);
		Intent intent = pulsar(nivel, "img1");
		// Resolves SONIDO to a raw resource; level 1, voice 1 is the first VOCES row.
		int sonido = nivel.getResources().getIdentifier(intent.getStringExtra("SONIDO"), "raw", nivel.getPackageName());
		assertEquals(R.raw.nadal, sonido);
		DataSource fuente = DataSource.toDataSource("android.resource://" + nivel.getPackageName() + "/" + sonido);
		// ShadowMediaPlayer only plays data sources registered beforehand; here 300 ms long, with
		// no preparation delay.
		ShadowMediaPlayer.addMediaInfo(fuente, new ShadowMediaPlayer.MediaInfo(300, 0));

		ActivityController<VozActivity> pantalla = Robolectric.buildActivity(VozActivity.class, intent).setup();
		VozActivity voz = pantalla.get();
		voz.findViewById(R.id.img1).performClick();
		assertEquals(fuente, shadowOf(voz.mp).getDataSource());
		assertTrue(voz.mp.isPlaying());
		MediaPlayer primero = voz.mp;
		voz.findViewById(R.id.img1).performClick();
		// END means the first player was released once the second click replaced it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(primero).getState());
		assertTrue(voz.mp.isPlaying());
		pantalla.destroy();
		// Destroying the screen releases the player still held in mp.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(voz.mp).getState());
	}

	// 6. Pista: el boton de ayuda la muestra en un toast.
	@Test
	public void laAyudaMuestraLaPista() {
		VozActivity voz = abrirVoz(abrirNivel(1), 1);
		voz.findViewById(R.id.btnhelp).performClick();
		// The hint of level 1, voice 1, the third column of the first VOCES row.
		assertEquals("Tenista mallorquín, rey de la tierra batida", ShadowToast.getTextOfLatestToast());
	}

	// 7 y 8. Responder bien con mayusculas y tildes suma un acierto una sola vez, vuelve a la lista
	// con el tick, y Atras lleva a los niveles con la nueva puntuacion.
	@Test
	public void unaRespuestaCorrectaSumaUnaVezYSeVeAlVolver() {
		guardarAciertos(3, 9);
		VozActivity voz = abrirVoz(abrirNivel(4), 6);
		// Upper case and an accent against a stored lowercase, unaccented answer, so the check
		// must fold both.
		responder(voz, "JIMÉNEZ");
		Intent vuelta = shadowOf(voz).getNextStartedActivity();
		assertEquals(VocesActivity.class.getName(), vuelta.getComponent().getClassName());
		assertEquals(4, vuelta.getIntExtra("NIVEL", 0));
		assertTrue((vuelta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(1, aciertos(4));

		VocesActivity nivel = Robolectric.buildActivity(VocesActivity.class, vuelta).setup().get();
		assertTrue(muestra(vista(nivel, "i6"), R.drawable.si));
		VozActivity otraVez = abrirVoz(nivel, 6);
		// Answering an already ticked voice still returns to the list but adds no second hit.
		responder(otraVez, "jimenez");
		assertEquals(VocesActivity.class.getName(), shadowOf(otraVez).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, aciertos(4));

		// Back on the voices list starts the levels screen with CLEAR_TOP instead of only
		// finishing.
		nivel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent atras = shadowOf(nivel).getNextStartedActivity();
		assertEquals(NivelesActivity.class.getName(), atras.getComponent().getClassName());
		assertTrue((atras.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		NivelesActivity niveles = Robolectric.buildActivity(NivelesActivity.class, atras).setup().get();
		// The label shows the stored hits out of twelve.
		assertEquals("1 / 12", ((TextView) vista(niveles, "lbl4")).getText().toString());
	}

	// 7. Una respuesta equivocada o vacia avisa y no sale de la pantalla.
	@Test
	public void unaRespuestaIncorrectaOVaciaAvisa() {
		VozActivity voz = abrirVoz(abrirNivel(1), 1);
		for (String respuesta : new String[] {"Gasol", ""}) {
			// Resetting makes the latest toast belong to this attempt alone.
			ShadowToast.reset();
			responder(voz, respuesta);
			assertEquals("Respuesta Incorrecta", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(voz).getNextStartedActivity());
		}
		assertEquals(0, aciertos(1));
	}

	// 8. Atras: desde una voz se vuelve a la lista y la misma voz se abre de nuevo; en los niveles
	// Atras cierra la pantalla.
	@Test
	public void atrasVuelveALaListaYCierraLosNiveles() {
		VocesActivity nivel = abrirNivel(1);
		VozActivity voz = abrirVoz(nivel, 1);
		// Back finishes the voice screen without starting another, and the list still responds
		// afterwards.
		voz.onBackPressed();
		assertTrue(voz.isFinishing());
		assertEquals(1, pulsar(nivel, "img1").getIntExtra("ID", 0));

		NivelesActivity niveles = abrirNiveles();
		niveles.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(niveles.isFinishing());
	}

	/**
	 * Also checks that the manifest launches NivelesActivity; setup runs create, start and resume.
	 */
	private static NivelesActivity abrirNiveles() {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(NivelesActivity.class.getName(), lanzador.getComponent().getClassName());
		return Robolectric.buildActivity(NivelesActivity.class, lanzador).setup().get();
	}

	private static VocesActivity abrirNivel(int nivel) {
		// The level must be unlocked first, as the callers do with guardarAciertos; a locked image
		// starts no Intent.
		Intent intent = pulsar(abrirNiveles(), "img" + nivel);
		return Robolectric.buildActivity(VocesActivity.class, intent).setup().get();
	}

	private static VozActivity abrirVoz(VocesActivity nivel, int voz) {
		Intent intent = pulsar(nivel, "img" + voz);
		return Robolectric.buildActivity(VozActivity.class, intent).setup().get();
	}

	private static View vista(Activity activity, String nombre) {
		// A name with no id resolves to 0 and finds no view.
		return activity.findViewById(activity.getResources().getIdentifier(nombre, "id", activity.getPackageName()));
	}

	private static Intent pulsar(Activity activity, String boton) {
		vista(activity, boton).performClick();
		// Returns null when the click started nothing; each call consumes the Intent it returns.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static boolean muestra(View imagen, int drawable) {
		// Compares the background's source resource; a view without a background counts as not
		// showing it.
		return imagen.getBackground() != null && shadowOf(imagen.getBackground()).getCreatedFromResId() == drawable;
	}

	private static void responder(VozActivity voz, String respuesta) {
		((EditText) voz.findViewById(R.id.txt)).setText(respuesta);
		voz.findViewById(R.id.btn).performClick();
	}

	private static void guardarAciertos(int nivel, int aciertos) {
		SQLiteHelperNivel niveles = new SQLiteHelperNivel(RuntimeEnvironment.getApplication());
		ContentValues valores = new ContentValues();
		valores.put("Aciertos", aciertos);
		// Written straight to niveles.db; call it before opening the screen that reads it.
		niveles.getWritableDatabase().update("Niveles", valores, "Nivel=?", new String[] {String.valueOf(nivel)});
		niveles.close();
	}

	private static int aciertos(int nivel) {
		SQLiteHelperNivel niveles = new SQLiteHelperNivel(RuntimeEnvironment.getApplication());
		Cursor c = niveles.getReadableDatabase().rawQuery("SELECT Aciertos FROM Niveles WHERE Nivel=?", new String[] {String.valueOf(nivel)});
		// The row always exists, because onCreate inserts levels 1 to 10.
		c.moveToFirst();
		int aciertos = c.getInt(0);
		c.close();
		niveles.close();
		return aciertos;
	}
}
