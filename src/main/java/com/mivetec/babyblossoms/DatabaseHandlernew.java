/*
 * Manages the app's SQLite database, which ships prebuilt as an asset and is copied into the
 * folder Android reports for it instead of being created by SQL. The constructor fixes that
 * folder, then createDataBase must run. checkDataBase probes the file, and only on failure do
 * getReadableDatabase and copyDataBase put the asset in place. All later methods share the
 * helper's handle to read or write baby profiles in userdetails, vaccine rows in
 * VaccinationDetails, per-baby records in uservacc, and name lists in names and babynamez. Most
 * Cursor-returning methods move to the first row before returning, and callers own and close what
 * they get.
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

public class DatabaseHandlernew  extends SQLiteOpenHelper {
	// The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/com.mivetec.babyblossoms/databases/";
	private static final String DATABASE_NAME = "babyblossoms";
	private static final int DATABASE_VERSION = 1; 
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

	public DatabaseHandlernew(Context context) {
		super(context, DATABASE_NAME , null, DATABASE_VERSION);
		this.myContext = context;		
		// Replaces the fixed path with the folder Android reports for this database, adding the
		// slash that DB_PATH + DATABASE_NAME needs. The field is static, so every instance shares
		// the value the most recent constructor wrote.
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
	}
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
	public void createDataBase() throws IOException{		 
		boolean dbExist = checkDataBase();
		if(!dbExist){
			// Besides the empty file, this makes the databases folder exist before the
			// FileOutputStream in copyDataBase opens.
			this.getReadableDatabase();			 
			try {
				copyDataBase();    			
			} catch (IOException e) {
				// A failed copy leaves no file behind and reaches the caller, so the next start
				// copies again instead of opening a database without its tables.
				System.out.println( e.toString());
				close();
				myContext.deleteDatabase(DATABASE_NAME);
				throw e;
			}
		}
	}
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
	private void copyDataBase() throws IOException{
		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		 String outFileName = DB_PATH + DATABASE_NAME;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset. A 2,500-byte asset is written as 1024, 1024 and
		// 452 bytes.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

  	private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH+ DATABASE_NAME;
    		// A read-only open only tests for the file; a missing or unreadable file throws
    		// SQLiteException and leaves checkDB null.
    		checkDB =SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		Log.d("DB NOT EXIST", "");
    	}
    	// The probe handle is closed so it does not stay open beside the helper's own connection.
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null;
    }
	@Override
	public void onCreate(SQLiteDatabase db) {		
	}  
  
	/**
	 * Forces the database open and returns the helper so the call can be chained after
	 * construction.
	 */
	public DatabaseHandlernew open() throws SQLException {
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
	 * Adds one userdetails row, with b_age as an integer and age as text. insert returns the new
	 * row id, or -1 on failure.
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
		// Returns one row per distinct vacc_dup_name, ordered by vacc_id. Columns outside the
		// grouping come from a row SQLite chooses within each group, so three rows sharing a
		// vacc_dup_name yield a single row.
		Cursor mCursor = this.getWritableDatabase().rawQuery("SELECT vacc_name,vacc_dos,vacc_type,vacc_description,vacc_fullname from VaccinationDetails GROUP BY vacc_dup_name ORDER BY vacc_id", null);
		if(mCursor != null) { 
			mCursor.moveToFirst();
		}
		return mCursor;
	} 

	public Cursor getContacts(long rowid) throws SQLException {
		SQLiteDatabase db = this.getWritableDatabase();
		// Distinct lookup of one vaccine by vacc_id, with the id written into the WHERE text as a
		// number.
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
	
	public Cursor getUser() {
		// Every userdetails row with all columns, with no id filter, read through the readable
		// handle.
		String selectQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);	
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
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

		// The name is bound and vacc_id is spliced in. The result is the vacc_dose values recorded
		// for that baby and vaccine.
		Cursor cursor = db.rawQuery("SELECT vacc_dose FROM uservacc WHERE b_name = ? and vacc_id = '"+vacc_id+"'", new String[] {String.valueOf(uname)});
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccination(int cmpage) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// The comparison is strictly greater. Paired with the strict less-than in
		// getPreviousVaccination, a dose equal to cmpage (5 with cmpage 5) is in neither list.
		Cursor cursor = db.rawQuery("SELECT vacc_name,vacc_dos,vacc_type,vacc_id,vacc_description FROM VaccinationDetails WHERE vacc_dos >'"+cmpage+"'", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getPreviousVaccination(int cmpage) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// Returns doses strictly below cmpage, with the same five columns as getVaccination, so
		// both lists can be read the same way.
		Cursor cursor = db.rawQuery("SELECT vacc_name,vacc_dos,vacc_type,vacc_id,vacc_description FROM VaccinationDetails WHERE vacc_dos <'"+cmpage+"'", null);
		if(cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccinationDetails(int rowId) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// Reads name, dose, type and description for one vacc_id; distinct drops duplicate rows.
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

	public Cursor getContactsCount() {
		// Returns the unread cursor over every userdetails row rather than a number. The caller
		// reads getCount and must close it.
		String countQuery = "SELECT  * FROM " + TABLE_USER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);	
		return cursor;

	}

	public Cursor getVacc(String dose,String name) { 	
		SQLiteDatabase db = this.getWritableDatabase();

		// Dose and name are both bound as text; each matching vaccine contributes its vacc_id.
		Cursor cursor = db.rawQuery("SELECT "+VACC_ID+" FROM "+TABLE_VACCINATION+" WHERE "+VACC_DOS+" = ? and "+VACC_NAME+" = ?", new String[] {String.valueOf(dose), String.valueOf(name)});
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor getVaccId(String uname) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// Lists every vaccine id recorded in uservacc under this baby's name.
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

	public Cursor deleteVacc(String uname,int vacc_id) { 
		SQLiteDatabase db = this.getWritableDatabase();

		// A DELETE sent through rawQuery runs only when the cursor is first moved, so moveToFirst
		// is what removes this baby's rows.
		Cursor cursor = db.rawQuery("DELETE from uservacc WHERE b_name = ? and "+VACC_ID+" ='"+vacc_id+"'", new String[] {String.valueOf(uname)});
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	/**
	 * Records one uservacc row linking a baby name, a vaccine id and a dose value.
	 * getCheckboxstate and getVaccId read these rows, and deleteVacc removes them.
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
		// The trailing % makes a prefix search, so "An" matches "Anna", ignoring ASCII case by
		// SQLite's default. Both the input and the query text are logged.
		Cursor cursor = db.rawQuery(query, new String[] {name + "%"});
		Log.d("LIKE",name);
		Log.d("LIKE QUERY",query);
		if(cursor != null) 
			cursor.moveToFirst();

		return cursor;
	}

	public Cursor deleteChild(String name,String dob,String id) { 
		SQLiteDatabase db = this.getWritableDatabase();
		// The three values are bound in placeholder order (name, dob, id), with id passed as text,
		// so only the row matching all three is targeted.
		Cursor cursor = db.rawQuery("DELETE from userdetails WHERE b_name = ? and b_dob = ? and b_id = ?", new String[] {String.valueOf(name), String.valueOf(dob), String.valueOf(id)});
		return cursor;
	}
}
