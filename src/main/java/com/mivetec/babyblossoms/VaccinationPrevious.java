/*
 * Shows the vaccinations that getPreviousVaccination returns for the age in the launching intent,
 * and opens Vaccination_Details for a tapped row. onCreate reads the Age, Name and Bid extras and
 * copies name and bid into Myclass. It turns each cursor row into a map keyed by the VACC_
 * constants. If no rows came back it shows a dialog that leads to MainListView; otherwise it binds
 * the maps to an ItemPreviousVaccination adapter. Along the way it collects names through
 * getVaccId and getVaccname into Myclass.vacc_names. Back and the dialog's OK button both carry
 * Age, Name, Bid and DOB on to MainListView.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VaccinationPrevious extends Activity
{
	ListView lv_vacc;
	DatabaseHandlernew db;
	/**
	 * These keys name the entries in each dataList map. They are also the extra names sent to
	 * Vaccination_Details, which reads the same literal strings, so changing only one side breaks
	 * the hand-off.
	 */
	public static final String VACC_NAME = "vacc_name";
	public static final String VACC_DOS = "vacc_dos";
	public static final String VACC_TYPE = "vacc_type";
	public static final String VACC_ID = "vacc_id";
	public static final String VACC_DESC = "vacc_description";
	ListAdapter adapter;

	/**
	 * These hold the last tapped row's values and are null until a row is tapped.
	 */
	String vaccnam,vaccdose,vaccdes,vacctype,vacc_id;
	private ListView mainListView;
	private VaccinationAdapter objAdapter = null;
	Button btnPastVaccination;
	public ListAdapter listAdapter;
	EditText edt_date,edt_age;
	List<VaccList> listArray;
	public List<VaccList> list;
	ArrayList<String> vacc_names;
	
	int age,age_month=0,age_day=0,age_yr=0;
	int yr,month,date,id;
	int vaccinationId;
	/**
	 * Holds one map per cursor row, in cursor order. It feeds the adapter, and a list position
	 * indexes it directly.
	 */
	ArrayList<HashMap<String, String>> dataList;
	VaccList objItem; 
	HashMap<String, String> map;
	String done;
	int value;
	int cursorVaccId;
	double result,result_weeks,result_month,result_year;
	String name,bid,ageText;
	ListView list_all;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.vaccination);	
		vacc_names = new ArrayList<String>(); 

		
		// createDataBase must run before open. An IOException is rethrown as an unchecked Error,
		// so onCreate goes no further.
		db = new DatabaseHandlernew(getApplicationContext());
		try
		{
			db.createDataBase();
		} catch (IOException e)
		{
			throw new Error("Unable to create database");
		}	
		Intent i  =  getIntent();
		ageText  = i.getStringExtra("Age");
		name  = i.getStringExtra("Name");
		// name and bid go into static fields of Myclass, so anything reading Myclass sees the baby
		// last opened here.
		Myclass.name=name;
		bid  = i.getStringExtra("Bid");
		Myclass.bid=bid;
		// Age must be whole-number text. A missing extra or non-numeric text makes parseInt throw
		// NumberFormatException before any query runs.
		age = Integer.parseInt(ageText);
		Log.d("Main",String.valueOf(age));
		dataList = new ArrayList<HashMap<String, String>>();
		try
		{
				db.open();
				
			 // Columns are read by position: 0 name, 1 dose, 2 type, 3 id, 4 description. A null
			 // column makes toString throw, and the catch below keeps only the rows already added.
			 Cursor c = db.getPreviousVaccination(age);
			 
			  if (c.moveToFirst()) {
		    	    do {
		    	    	 map = new HashMap<String, String>();
		    	    		map.put(VACC_NAME,c.getString(0).toString());
		    	    		map.put(VACC_DOS,c.getString(1).toString());
		    	    		map.put(VACC_TYPE,c.getString(2).toString());
		    	    		map.put(VACC_ID,c.getString(3).toString());
		    	    		map.put(VACC_DESC,c.getString(4).toString());
		    	    		
		    	    		
		    	    		dataList.add(map);
		               
		    	    
		    	    } while (c.moveToNext());
		}
		  c.close();
		}	catch(Exception e)
		{
			
			// A failure is only logged and the database closed. onCreate carries on with whatever
			// dataList holds at that point.
			Log.d("EXCE",e.toString());
			db.close();
		}
		
		// An empty result, including one left by the exception above, shows this dialog instead of
		// the list, and the ListView never gets an adapter.
		if(dataList.isEmpty() )
		{
			AlertDialog.Builder builder= new AlertDialog.Builder(VaccinationPrevious.this);
			
	      	builder.setIcon(R.drawable.launcher);
	      	builder.setMessage("No Previous Vaccinations Found...");
	      	builder.setTitle(" ");
	      	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// OK starts MainListView but, unlike onBackPressed, does not finish this
					// activity.
					Intent i=new Intent(getApplicationContext(),MainListView.class);
					i.putExtra("Age",ageText);
					i.putExtra("Name",name);
					i.putExtra("Bid", bid);
					i.putExtra("DOB", getIntent().getStringExtra("DOB"));
					startActivity(i);
					
				}
			});
	      	AlertDialog alert = builder.create();
	      	alert.show();
		}
		
		
		else{
		
		Log.d("DATA",dataList.toString());
	
		// Only the first matching row's column 0 is kept; vaccinationId stays 0 when nothing
		// matches.
		Cursor c = db.getVacc(vaccdose,vaccnam);
		if (c.moveToFirst()) {
    	    		vaccinationId = c.getInt(0);
		  }
		c.close();
		
		// names of the vaccinations stored for this baby
		Cursor cvaccid = db.getVaccId(name);
		 if (cvaccid.moveToFirst()) {
	    	    do {
	    	    		
	    	    		 // Every name row for each returned id is appended, so an id that appears
	    	    		 // twice adds its names twice.
	    	    		 cursorVaccId=   cvaccid.getInt(0);
	    	    		 Log.d("VAcc_ID",String.valueOf(cursorVaccId));
	    	    		 Cursor cvaccname =   db.getVaccname(cursorVaccId);
	    	    		 if (cvaccname.moveToFirst()) {
	    	    			 
	    	    			 do {
	    	    				 
									vacc_names.add(cvaccname.getString(0));
									
	    	    			 } while (cvaccname.moveToNext());
							}
	    	    		 cvaccname.close();
	    	    			
	    	     	
	    	    } while (cvaccid.moveToNext());
			 
			  }
		cvaccid.close();
	Log.d("ARRAYLIST", vacc_names.toString());
	// Myclass receives this same list object, not a copy, so later changes to either reference are
	// shared.
	Myclass.vacc_names=vacc_names;
	listArray= new ArrayList<VaccList>();
	// One VaccList is built per map, in dataList order. The adapter below still uses dataList
	// itself.
	for (int j = 0; j < dataList.size(); j++)
	{
		HashMap<String, String> map = dataList.get(j);
		objItem = new VaccList();
		
		
		
		objItem.setName(map.get("vacc_name"));
		objItem.setDose(map.get("vacc_dos"));
		objItem.setType(map.get("vacc_type"));
		objItem.setID(map.get("vacc_id"));
		objItem.setID(map.get("vacc_description"));
		
		listArray.add(objItem);
	}
	
	// This handler is closed and replaced by one built on the activity context; the new one is
	// created but not opened in this method.
	db.close();
	db = new DatabaseHandlernew(this);
	try
	{
		db.createDataBase();
	} catch (IOException e)
	{
		throw new Error("Unable to create database");
	}

	Log.d("OBJITEM3", listArray.toString());
	
	lv_vacc = (ListView) findViewById(R.id.list_babyvacc);
	
	  // Row positions in the adapter match dataList indexes, which onItemClick relies on.
	  ListAdapter adapter = new ItemPreviousVaccination(this, dataList);
	lv_vacc.setAdapter(adapter);
	lv_vacc.refreshDrawableState();
	
	lv_vacc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) 
		{
			final CheckBox checkbox;
			ImageView imageview;
			checkbox = (CheckBox) view.findViewById(R.id.checkBox1);
			
			imageview = (ImageView) view.findViewById(R.id.imageView1);
			
			// position indexes dataList directly, so reordering or filtering the adapter without
			// changing this lookup would open the wrong vaccination.
			final HashMap<String, String> map = dataList.get(position);
			Log.d("POSITION",map.toString());

			vaccnam = map.get(VACC_NAME);
			vaccdose = map.get(VACC_DOS);
			vaccdes = map.get(VACC_DESC);
			vacc_id = map.get(VACC_ID);
			vacctype = map.get(VACC_TYPE);
			
			Log.d("Test",vaccnam+vaccdose+vaccdes+vacctype+vacc_id);

			// Age is resent from the parsed int rather than the original text, so for example "07"
			// arrives as "7".
			Intent in = new Intent(getApplicationContext(),Vaccination_Details.class);

			// passing selected vaccination details to next activity
			in.putExtra("V_class", "previous");
			in.putExtra(VACC_NAME, vaccnam);
			in.putExtra(VACC_DOS, vaccdose);
			in.putExtra(VACC_DESC, vaccdes);
			in.putExtra(VACC_ID, vacc_id);
			in.putExtra(VACC_TYPE, vacctype);
			in.putExtra("Name", name);
			in.putExtra("Age", String.valueOf(age));
			in.putExtra("Bid", bid);
			in.putExtra("DOB", getIntent().getStringExtra("DOB"));
			
			// starting new activity
			startActivity(in);
		}
		

	});
		}

}
	/**
	 * Back always opens MainListView with the same four extras and finishes this screen. It does
	 * not return to whatever launched it.
	 */
	public void onBackPressed()
	{
		
       	 // DOB is read from this activity's own launch intent and is null if the launcher sent
       	 // none.
       	 Intent i=new Intent(getApplicationContext(),MainListView.class);
       	 i.putExtra("Age",ageText);
       	 i.putExtra("Name",name);
       	 i.putExtra("Bid", bid);
       	 i.putExtra("DOB", getIntent().getStringExtra("DOB"));
       	
       	 startActivity(i);
       	 finish();
	}

	}
