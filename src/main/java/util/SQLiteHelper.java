/*
 * Creates the voices database on its first open and fills it from VOCES. onCreate makes table
 * Voces and inserts one row per entry, taking each row's level and position from the entry's array
 * index and starting it unsolved in Correcta. The order of VOCES therefore matters: moving, adding
 * or removing an entry shifts the Id and Nivel of every later row. The rows are written only when
 * the file does not exist yet, since onUpgrade does nothing. SQLiteHelperNivel's onCreate also
 * opens this helper, so this file is created together with niveles.db.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base de datos de las voces: un famoso por fila con su sonido, la respuesta correcta (en
 * minusculas y sin tildes, como la compara VozActivity), si ya se acerto y su pista.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	// NomSonido, RespCorrecta y Pista de cada famoso, doce por nivel en el orden de su Id. El
	// sonido es el mismo que VozActivity reproduce para ese nivel y ese Id.
	private static final String[][] VOCES = {
		// Nivel 1
		{"nadal", "nadal", "Tenista mallorquín, rey de la tierra batida"},
		{"medio", "juan y medio", "Presentador andaluz, tan alto que es uno y medio"},
		{"motos", "motos", "Presentador de El Hormiguero"},
		{"dmartinez", "martinez", "Humorista e imitador, Dani"},
		{"calleja", "calleja", "Aventurero de Desafío Extremo"},
		{"melendi", "melendi", "Cantante asturiano de rumba"},
		{"homer", "homer", "Padre de los Simpson"},
		{"hache", "hache", "Protagonista de Tres metros sobre el cielo"},
		{"martinez", "martinez", "Narrador de fútbol en televisión, Carlos"},
		{"stallone", "stallone", "Actor de Rocky y Rambo"},
		{"potter", "potter", "Mago con una cicatriz en la frente"},
		{"bustamante", "bustamante", "Cantante cántabro de Operación Triunfo"},
		// Nivel 2
		{"alonso", "alonso", "Piloto asturiano de Fórmula 1"},
		{"barney", "barney", "Amigo trajeado de Cómo conocí a vuestra madre"},
		{"montes", "montes", "Narrador deportivo de frases célebres, Andrés"},
		{"buenafuente", "buenafuente", "Presentador catalán de programas nocturnos"},
		{"corbacho", "corbacho", "Actor y humorista de Cornellà, José"},
		{"harlem", "harlem shake", "Canción de un baile viral en internet"},
		{"quintana", "quintana", "Presentadora de las mañanas de Telecinco, Ana Rosa"},
		{"martin", "martin", "Cantante de El Canto del Loco, Dani"},
		{"peter", "peter", "Padre de Padre de familia"},
		{"zapatero", "zapatero", "Presidente del Gobierno de 2004 a 2011"},
		{"messi", "messi", "Delantero argentino del Barça"},
		{"gollum", "gollum", "Criatura que habla de su tesoro"},
		// Nivel 3
		{"ronaldo", "ronaldo", "Delantero portugués del Real Madrid"},
		{"cooper", "cooper", "Físico genial de The Big Bang Theory, Sheldon"},
		{"lama", "dalai lama", "Líder espiritual del Tíbet"},
		{"evole", "evole", "Periodista de Salvados, Jordi"},
		{"prats", "prats", "Presentador de informativos de Antena 3, Matías"},
		{"valls", "valls", "Político nacido en Barcelona, primer ministro de Francia"},
		{"campos", "campos", "Presentadora veterana, madre de Terelu"},
		{"bart", "bart", "Hijo travieso de los Simpson"},
		{"rajoy", "rajoy", "Presidente del Gobierno desde 2011"},
		{"mateo", "mateo", "Se llama como un evangelista"},
		{"ramos", "ramos", "Defensa sevillano del Real Madrid, Sergio"},
		{"yoda", "yoda", "Maestro jedi pequeño y verde"},
		// Nivel 4
		{"gasol", "gasol", "Jugador español de la NBA, Pau"},
		{"ralph", "ralph", "Hijo despistado del jefe de policía de Springfield"},
		{"maldini", "maldini", "Comentarista de fútbol experto en datos, Julio"},
		{"fernandez", "fernandez", "Presentador de La ruleta de la suerte, Jorge"},
		{"trancas", "trancas", "Hormiga de El Hormiguero, compañera de Barrancas"},
		{"jimezez", "jimenez", "Presentador de Cuarto Milenio, Iker"},
		{"vazquez", "vazquez", "Presentador de La Voz, Jesús"},
		{"bisbal", "bisbal", "Cantante almeriense de Operación Triunfo"},
		{"gonzalez", "gonzalez", "Presidente del Gobierno de 1982 a 1996, Felipe"},
		{"rey", "rey", "Jefe del Estado: ¿por qué no te callas?"},
		{"house", "house", "Médico cascarrabias de la serie del mismo nombre"},
		{"frodo", "frodo", "Hobbit que lleva el Anillo"},
		// Nivel 5
		{"mourinho", "mourinho", "Entrenador portugués, el Special One"},
		{"alba", "alba", "Lateral izquierdo del Barça, Jordi"},
		{"domingo", "domingo", "Tenor madrileño, Plácido"},
		{"wyoming", "wyoming", "Presentador de El Intermedio, el Gran..."},
		{"berto", "berto", "Humorista catalán, Romero de apellido"},
		{"griso", "griso", "Presentadora de Espejo Público, Susanna"},
		{"piqueras", "piqueras", "Presentador de informativos de Telecinco, Pedro"},
		{"lisa", "lisa", "Hija lista de los Simpson que toca el saxofón"},
		{"gomez", "gomez", "Cantante y actriz estadounidense, Selena"},
		{"bardem", "bardem", "Actor de No es país para viejos, Javier"},
		{"iniesta", "iniesta", "Centrocampista manchego del gol del Mundial"},
		{"arguinano", "arguinano", "Cocinero vasco de la tele, Karlos"},
		// Nivel 6
		{"villa", "villa", "Delantero asturiano, el Guaje"},
		{"stewie", "stewie", "Bebé genio de Padre de familia"},
		{"lobato", "lobato", "Su apellido suena a cría de lobo"},
		{"bilbao", "bilbao", "Se apellida como una ciudad vasca"},
		{"bonet", "bonet", "Apellido catalán que suena a gorro en francés"},
		{"mejide", "mejide", "Jurado implacable de concursos de talentos, Risto"},
		{"barrancas", "barrancas", "Hormiga de El Hormiguero, compañera de Trancas"},
		{"elsevilla", "el sevilla", "Cantante de Mojinos Escozíos"},
		{"malu", "malu", "Cantante madrileña, sobrina de Paco de Lucía"},
		{"guardiola", "guardiola", "Entrenador del Barça de los seis títulos, Pep"},
		{"tejero", "tejero", "Guardia civil del 23-F: ¡quieto todo el mundo!"},
		{"bender", "bender", "Robot de Futurama"},
		// Nivel 7
		{"delbosque", "del bosque", "Seleccionador campeón del mundo en 2010, Vicente"},
		{"simon", "simon", "Jurado británico de concursos de talentos"},
		{"batman", "batman", "Hombre murciélago de Gotham"},
		{"fuentes", "fuentes", "Presentador de Tu cara me suena, Manel"},
		{"delarosa", "de la rosa", "Piloto probador de Fórmula 1, Pedro"},
		{"hurtado", "hurtado", "Su apellido suena a algo robado"},
		{"rosario", "rosario", "Cantante, hija de Lola Flores"},
		{"fraga", "fraga", "Político gallego, fundador del PP, Manuel"},
		{"casas", "casas", "Actor gallego de El barco, Mario"},
		{"machi", "machi", "Actriz de Aída, Carmen"},
		{"freeman", "freeman", "Actor de voz grave de Million Dollar Baby, Morgan"},
		{"carbonero", "carbonero", "Periodista deportiva, Sara"},
		// Nivel 8
		{"aragones", "aragones", "Seleccionador campeón de la Eurocopa 2008, Luis"},
		{"carrey", "carrey", "Actor de La máscara, Jim"},
		{"robinson", "robinson", "Comentarista inglés de su propio Informe"},
		{"igartiburu", "igartiburu", "Presentadora de Corazón y de las campanadas, Anne"},
		{"galvez", "galvez", "Apellido andaluz con tilde en la a"},
		{"brasero", "brasero", "Hombre del tiempo de Antena 3, Roberto"},
		{"sevilla", "sevilla", "Se apellida como una ciudad andaluza"},
		{"leon", "leon", "Se apellida como el rey de la selva"},
		{"leonard", "leonard", "Compañero de piso de Sheldon"},
		{"iturriaga", "iturriaga", "Apellido vasco de nueve letras"},
		{"bunbury", "bunbury", "Cantante de Héroes del Silencio, Enrique"},
		{"cruz", "cruz", "Actriz ganadora del Óscar, Penélope"},
		// Nivel 9
		{"romay", "romay", "Pívot gigante del Real Madrid de baloncesto, Fernando"},
		{"gandalf", "gandalf", "Mago gris de El Señor de los Anillos"},
		{"pedrerol", "pedrerol", "Presentador de Punto Pelota, Josep"},
		{"mnadal", "nadal", "Defensa mallorquín, tío de Rafa, Miguel Ángel"},
		{"rovira", "rovira", "Apellido catalán que empieza por Ro"},
		{"tous", "tous", "Empresaria de la joyería del osito, Rosa"},
		{"sparrow", "sparrow", "Capitán pirata del Perla Negra, Jack"},
		{"daimiel", "daimiel", "Comentarista de la NBA, Antoni"},
		{"padilla", "padilla", "Torero con parche en el ojo, Juan José"},
		{"fry", "fry", "Repartidor de Futurama"},
		{"ted", "ted", "Arquitecto que cuenta cómo conoció a la madre"},
		{"emery", "emery", "Entrenador vasco del Valencia y del Sevilla, Unai"},
		// Nivel 10
		{"contador", "contador", "Ciclista de Pinto, ganador del Tour, Alberto"},
		{"willis", "willis", "Actor de La jungla de cristal, Bruce"},
		{"garcia", "garcia", "Periodista deportivo de la radio, José María"},
		{"coronas", "coronas", "Humorista de programas nocturnos, Javier"},
		{"jato", "jato", "Apellido de cuatro letras que rima con gato"},
		{"velasco", "velasco", "Actriz y presentadora, la chica ye-yé, Concha"},
		{"silva", "silva", "Centrocampista canario del Manchester City, David"},
		{"romero", "romero", "Se apellida como una planta aromática"},
		{"clooney", "clooney", "Actor que anuncia café, George"},
		{"perez", "perez", "Presidente del Real Madrid, Florentino"},
		{"morpheo", "morfeo", "Capitán de la Nabucodonosor en Matrix"},
		{"rueda", "rueda", "Se apellida como una pieza del coche"},
	};

	/**
	 * Opening no file here: SQLiteOpenHelper creates voces.db and calls onCreate on the first
	 * getWritableDatabase or getReadableDatabase call, and later opens reuse the existing rows and
	 * their Correcta progress.
	 */
	public SQLiteHelper(Context contexto) {
		// The version stays at 1 and onUpgrade is empty, so edits to VOCES reach only installs
		// whose voces.db does not exist yet; raising this number would run onUpgrade and still
		// leave the old rows untouched.
		super(contexto, "voces.db", null, 1);
	}

	/**
	 * Runs once, when voces.db is first created, inside the transaction SQLiteOpenHelper opens for
	 * it, so the table and all its rows are committed together.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key or unique constraint: each (Nivel, Id) pair is unique only because the
		// loop below writes each index once, and updates such as "Nivel=? AND Id=?" rely on that
		// to touch exactly one row.
		db.execSQL("CREATE TABLE Voces (Id INTEGER, Nivel INTEGER, NomSonido TEXT, RespCorrecta TEXT, Correcta INTEGER, Pista TEXT)");
		// With twelve entries per level, the index alone gives both keys; the level comments
		// inside VOCES are only for readers and play no part in the numbering.
		for (int i = 0; i < VOCES.length; i++) {
			// A fresh ContentValues for each row, so no column value carries over from the
			// previous entry.
			ContentValues valores = new ContentValues();
			// Position within the level, 1 to 12: index 11 gives 11 % 12 + 1 = 12, and index 12
			// wraps to 12 % 12 + 1 = 1.
			valores.put("Id", i % 12 + 1);
			// Level from integer division: indexes 0 to 11 give 1, index 12 gives 12 / 12 + 1 = 2,
			// and index 13 gives level 2 with Id 2.
			valores.put("Nivel", i / 12 + 1);
			// The sound name is kept separate from the answer because several rows share an answer
			// yet have different sound names, so this column, not the answer, tells their clips
			// apart.
			valores.put("NomSonido", VOCES[i][0]);
			// Answers hold only lowercase letters and spaces, and multi-word answers keep their
			// space; the tests check this with the pattern "[a-z ]+" on the last level.
			valores.put("RespCorrecta", VOCES[i][1]);
			// Every voice starts unsolved; writing 1 here is what makes the voices list show the
			// tick for that Id.
			valores.put("Correcta", 0);
			// The hint is stored as written, accents included, and shown unchanged in the help
			// toast.
			valores.put("Pista", VOCES[i][2]);
			// ContentValues keys must match the column names created above, since insert maps them
			// by name.
			db.insert("Voces", null, valores);
		}
	}

	/**
	 * Left empty, so a version change keeps the existing table and the player's Correcta values as
	 * they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
