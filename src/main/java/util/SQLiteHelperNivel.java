package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Base de datos de los niveles: los aciertos de cada uno de los diez niveles.
 */
public class SQLiteHelperNivel extends SQLiteOpenHelper {

	/**
	 * The context is kept only so that onCreate can open the voces database.
	 */
	private final Context contexto;

	public SQLiteHelperNivel(Context contexto) {
		super(contexto, "niveles.db", null, 1);
		this.contexto = contexto;
	}

	//Crea la base de datos de niveles si aun no existe
	public void crearDataBase() throws IOException {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Rows for levels 1 to 10 are written once with 0 hits; the version stays 1, so no level
		// is added later.
		db.execSQL("CREATE TABLE Niveles (Nivel INTEGER, Aciertos INTEGER)");
		for (int nivel = 1; nivel <= 10; nivel++) {
			ContentValues valores = new ContentValues();
			valores.put("Nivel", nivel);
			valores.put("Aciertos", 0);
			db.insert("Niveles", null, valores);
		}
		// La primera apertura, al empezar la app, deja creada tambien la base de datos de voces.
		new SQLiteHelper(contexto).getWritableDatabase().close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
