/*
 * Manages the app's SQLite database, which ships prebuilt as an asset and is copied into the app's
 * database folder rather than built by SQL. createDataBase must run before any query.
 * checkDataBase probes the file, and only when it cannot be opened do getReadableDatabase and
 * copyDataBase put the asset in place. All later methods share the helper's database handle and
 * read or write baby profiles in userdetails, vaccine rows in VaccinationDetails, per-baby vaccine
 * records in uservacc, and name lists in names and babynamez. Every method returning a Cursor
 * first moves it to its first row, and the caller owns and closes it.
 */
package com.mivetec.babyblossoms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHandler  extends SQLiteOpenHelper {
	//The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/com.mivetec.babyblossoms/databases/";
	/**
	 * Names both the asset that copyDataBase reads and the file the helper opens, so the copied
	 * data is what the queries see.
	 */
	private static final String DATABASE_NAME = "babyblossoms";
	private static final int DATABASE_VERSION = 1; 
	/**
	 * Several queries below spell these table and column names out literally, so a rename must
	 * change both places.
	 */
	private static final String TABLE_USER = "userdetails";
	private static final String B_IMAGE = "image"; 
	private static final String AGE = "age";
	private static final String B_NAME = "b_name";
	private static final String B_DOB = "b_dob";
	private static final String B_AGE = "b_age";
	private static final String GENDER = "gender";
	private static final String B_ID = "b_id";
	private static final String TABLE_VACCINATION= "VaccinationDetails";
	private static final String TABLE_VACC= "uservacc";
	private static final String VACC_NAME = "vacc_name";
	private static final String VACC_DOS = "vacc_dos";
	private static final String VACC_TYPE = "vacc_type";
	private static final String VACC ="vacc_dose";
	private static final String VACC_ID="vacc_id";
	private static final String B_VACC = "vacc";
	private static final String VACC_DESC = "vacc_description";
	private static final String VACC_FULLNAME ="vacc_fullname";

	private final Context myContext;
	
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME , null, DATABASE_VERSION);
		this.myContext = context;		
	}	
	
	/**
	 * Copies the asset only when checkDataBase cannot open a file at DB_PATH. Any file that opens,
	 * even an empty one, counts as present, so a failed copy deletes the file and is rethrown.
	 */
	public void createDataBase() throws IOException{		 
		boolean dbExist = checkDataBase();
		if(!dbExist){
			// Creates the empty database file, and with it the databases folder, so the
			// FileOutputStream in copyDataBase has a directory to write into.
			this.getReadableDatabase();			 
			try {
    			copyDataBase();    			
    		} catch (IOException e) {
        		System.out.println( e.toString());
        		close();
        		myContext.deleteDatabase(DATABASE_NAME);
        		throw e;
        	}
    	}
	}
	
	private void copyDataBase() throws IOException{
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
		 String outFileName = DB_PATH + DATABASE_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		// Bytes move in 1024-byte chunks until read returns -1. A 2,500-byte asset goes across as
		// 1024, 1024 and 452 bytes, replacing the empty file's contents.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH+ DATABASE_NAME;
    		// A read-only open is enough to test for the file; a missing or unreadable file throws
    		// SQLiteException and leaves checkDB null.
    		checkDB =SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		Log.d("DB NOT EXIST", "");
    	}
    	// The probe handle is closed at once so it does not stay open beside the helper's own
    	// connection.
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null;
    }
    
	@Override
	public void onCreate(SQLiteDatabase db) {		
	}  
    
	public DatabaseHandler open() throws SQLException {
		// Forces the database open and returns the helper, so construction and opening can be
		// chained in one expression.
		getWritableDatabase();
		return this;
	} 

	@Override
    public synchronized void close() 
    {
        SQLiteDatabase db = this.getWritableDatabase();
        if(db != null)
            db.close();
        super.close();
 
    } 

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_VACCINATION);		 
		onCreate(db);
	}  

	/**
	 * Adds one userdetails row, with b_age stored as an integer while age stays text.
	 * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
	 */
	public long insertContact(String age,String image,String dob,String b_name,int b_age,String gender) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues iniValues = new ContentValues();

		iniValues.put(AGE, age);
		iniValues.put(B_IMAGE, image);
		iniValues.put(B_DOB, dob);
		iniValues.put(B_NAME, b_name);
		iniValues.put(B_AGE, b_age);
		iniValues.put(GENDER, gender);


		return db.insert(TABLE_USER, null, iniValues);
	}

	public Cursor getAllContacts() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Despite the method's name, this reads every VaccinationDetails row with five columns. On
		// an empty table moveToFirst returns false, so callers must check getCount or the move
		// result before reading.
		Cursor mCursor = db.query(TABLE_VACCINATION, new String[] {VACC_NAME, 
				VACC_DOS,VACC_TYPE,VACC_DESC,VACC_FULLNAME}, null, null, null, null, null);

		if(mCursor != null) {
			mCursor.moveToFirst();
		}		 	
		return mCursor;
	} 

	public Cursor getContacts(long rowid) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		// Distinct lookup of one vaccine by vacc_id. The id is written into the WHERE text as a
		// number rather than bound.
		Cursor mCursor =
				db.query(true,TABLE_VACCINATION,
						new String[] {VACC_NAME, 
		VACC_DOS,VACC_TYPE}, 
		VACC_ID + "=" + rowid, 
		null,
		null, 
		null, 
		null, 
		null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor; 
	}  

	public Cursor getUser(long rowId) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();

		// Fetches the userdetails row whose b_id matches, including the stored image and both age
		// columns.
		Cursor mCursor = db.query(true, TABLE_USER, new String[] {B_NAME, B_DOB, AGE,B_AGE, B_IMAGE,B_ID}, B_ID + "=" + rowId, null,
				null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor; 
	}

	public Cursor getVaccRem(int cmpage) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// LIMIT 1 keeps at most one vacc_dos above cmpage, so the cursor holds zero or one rows.
		Cursor cursor = db.rawQuery("SELECT vacc_dos FROM VaccinationDetails WHERE vacc_dos >'"+cmpage+"' LIMIT 1", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getAllVaccination() { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("SELECT vacc_name, vacc_dos, vacc_type FROM VaccinationDetails", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getCheckboxstate(String uname,int vacc_id) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// The baby's name is bound as a parameter while vacc_id is spliced into the text. The
		// cursor holds the vacc_dose values stored for that pair.
		Cursor cursor = db.rawQuery("SELECT vacc_dose FROM uservacc WHERE b_name = ? and vacc_id = '"+vacc_id+"'", new String[] {String.valueOf(uname)});
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccination(int cmpage) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// The comparison is strictly greater than cmpage. With getPreviousVaccination's strict
		// less-than, a dose equal to cmpage (6 with cmpage 6) appears in neither list.
		Cursor cursor = db.rawQuery("SELECT vacc_name,vacc_dos,vacc_type,vacc_id,vacc_description FROM VaccinationDetails WHERE vacc_dos >'"+cmpage+"'", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getPreviousVaccination(int cmpage) { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("SELECT vacc_name,vacc_dos,vacc_type,vacc_id,vacc_description FROM VaccinationDetails WHERE vacc_dos <'"+cmpage+"'", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccinationDetails(int rowId) { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(true,TABLE_VACCINATION,
				new String[] {VACC_NAME, 
		VACC_DOS,VACC_TYPE,VACC_DESC}, 
		VACC_ID+ "=" + rowId,
		null, 
		null, 
		null, 
		null, 
		null);


		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getName(String gender) { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("select name,meaning from names where gender = ?", new String[] {String.valueOf(gender)});
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getNames() { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("select names from babynamez", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public int getContactsCount() {
		String countQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		// Counts by fetching every userdetails row and reading getCount. The cursor is closed
		// here, so callers receive only the number.
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;

	} 

	public Cursor getVacc(String dose,String name) { 	
		SQLiteDatabase db = this.getWritableDatabase();

		// Dose and name are both bound, so they match as text; the cursor yields the vacc_id of
		// each matching vaccine.
		Cursor cursor = db.rawQuery("SELECT "+VACC_ID+" FROM "+TABLE_VACCINATION+" WHERE "+VACC_DOS+" = ? and "+VACC_NAME+" = ?", new String[] {String.valueOf(dose), String.valueOf(name)});
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccId(String uname) { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("SELECT "+VACC_ID+" FROM "+TABLE_VACC+" WHERE "+B_NAME+" = ?", new String[] {String.valueOf(uname)});
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccname(int vacc_id) { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("SELECT "+VACC_NAME+","+VACC_DOS+" FROM "+TABLE_VACCINATION+" WHERE "+VACC_ID+" ='"+vacc_id+"'", null);
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	/**
	 * A DELETE sent through rawQuery runs only when the cursor is first moved, so moveToFirst is
	 * what removes this baby's rows.
	 */
	public Cursor deleteVacc(String uname,int vacc_id) { 
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery("DELETE from uservacc WHERE b_name = ? and "+VACC_ID+" ='"+vacc_id+"'", new String[] {String.valueOf(uname)});
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	/**
	 * Records one uservacc row tying a baby name to a vaccine id and a dose value.
	 * getCheckboxstate reads that row back, and deleteVacc removes it.
	 */
	public long insertuservacc(String name, int vaccid,int vacc) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues iniValues = new ContentValues();

		iniValues.put(B_NAME,name );
		iniValues.put(VACC_ID,vaccid);
		iniValues.put(VACC,vacc);

		return db.insert(TABLE_VACC, null, iniValues);
	}

	public Cursor getNameSearch(String name) { 

		SQLiteDatabase db = this.getWritableDatabase();
		String query = "select names from babynamez where names LIKE ?";
		// Appending % makes this a prefix search, so "An" finds "Anna" and "Andrew", ignoring
		// ASCII case by SQLite's default. The two log lines record the raw input and the query
		// text.
		Cursor cursor = db.rawQuery(query, new String[] {name + "%"});
		Log.d("LIKE",name);
		Log.d("LIKE QUERY",query);
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor deleteChild(String name,String dob) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// As in deleteVacc, moving the cursor is what runs the delete. Every userdetails row with
		// this exact dob and name is removed, so two entries sharing both go together.
		Cursor cursor = db.rawQuery("DELETE from userdetails WHERE b_dob = ? and b_name = ?", new String[] {String.valueOf(dob), String.valueOf(name)});
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}
}
