/*
 * Shows one vaccination's name, dose, type and description taken from intent extras, with a
 * checkbox that records or removes it for the named baby. onCreate reads the stored state with
 * getCheckboxstate(name, vaccid) and ticks the box when that state is 1. It then attaches a
 * listener that writes to the database on every change. Checking looks up the vaccination's id by
 * dose and name and calls insertuservacc with value 1; unchecking calls deleteVacc. The parsed id
 * and the state read are also copied into Myclass.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.IOException;

public class Vaccination_Details extends Activity {
	DatabaseHandlernew db;
	String name;
	String bid;
	String age;
	int vaccinationId;
	int state;
	int value;
	
	/**
	 * These are the same key strings the list screens send; onCreate reads the extras with
	 * matching literals.
	 */
	public static final String VACC_NAME = "vacc_name";
	public static final String VACC_DOS = "vacc_dos";
	public static final String VACC_TYPE = "vacc_type";
	public static final String VACC_ID = "vacc_id";
	public static final String VACC_DESC = "vacc_description";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vacc_details);
		db = new DatabaseHandlernew(getApplicationContext());
		try
		{
			db.createDataBase();
		} catch (IOException e)
		{
			throw new Error("Unable to create database");
		}
		Intent in = getIntent();

		final String vacc_name = in.getStringExtra("vacc_name");
		final String vacc_dose = in.getStringExtra("vacc_dos");
		final String vacc_type = in.getStringExtra("vacc_type");
		final String vacc_desc = in.getStringExtra("vacc_description");
		final String vacc_id = in.getStringExtra("vacc_id");
		name  = in.getStringExtra("Name");
		age = in.getStringExtra("Age");
		bid = in.getStringExtra("Bid");
		TextView vac_name = (TextView) findViewById(R.id.vacc_name);
		TextView vac_dose = (TextView) findViewById(R.id.vacc_dose);
		TextView vac_type = (TextView) findViewById(R.id.vacc_type);
		TextView vac_desc = (TextView) findViewById(R.id.vacc_desc);
		
		//-----CheckBox State
		int vaccid=Integer.parseInt(vacc_id);
		// vaccid is parsed just above from the vacc_id extra and would throw if that extra were
		// missing or not a whole number. It drives both the state lookup and the delete.
		Myclass.vaccid=vaccid;
		
		final CheckBox check;
		check =	(CheckBox) findViewById(R.id.checkBox1);
		
		db.open();	
		// Only column 0 of the first row is read. With no row, state keeps its default 0 and the
		// box starts unticked.
		Cursor c1 = db.getCheckboxstate(name,vaccid);
		if(c1.moveToFirst())
		{
			state = c1.getInt(0);
			
		}
		c1.close();
		db.close();
		Myclass.state=state;
		Log.d("Check_State",String.valueOf(state));
		if(state==1)
		{
			
			// The box is restored before the listener is attached, so setting the saved state does
			// not cause an insert.
			check.setChecked(true);
		}

		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// buttonView.isChecked() gives the same value as isChecked, and the setChecked
				// calls below set the value the box already has.
				if (buttonView.isChecked())
				{
					
					Log.d("Checked", "checked.....");
					check.setChecked(true);
					Log.d("Checked", "CHecked..........");

					value = 1;
					Log.d("CHECKED",String.valueOf(value));
					db.open();
					// vaccinationId keeps its previous value, 0 at first, when no row matches the
					// dose and name, and that value is what gets inserted.
					Cursor c = db.getVacc(vacc_dose,vacc_name);
					if (c.moveToFirst()) {
						vaccinationId = c.getInt(0);
					}
					c.close();
					db.insertuservacc(name,vaccinationId,value);
					db.close();
								
				}
				
				
				else {
					
					Log.d("UNChecked", "Unchecked.....");
					check.setChecked(false);
					Log.d("UNChecked", "UNCHecked..........");
					
					db.open();
					// Unchecking deletes this baby's row by the vacc_id extra, not by the id
					// looked up when checking.
					db.deleteVacc(name,vaccid);
					db.close();
					
				}

			}
		});
		
		
		vac_name.setText(vacc_name);
		vac_dose.setText(vacc_dose);
		vac_type.setText(vacc_type);
		vac_desc.setText(vacc_desc);

	}
	public void onBackPressed()
	{
		
		// Back always opens Vaccinate with Age, Name, Bid and this screen's DOB extra, then
		// finishes, whichever list launched it.
		Intent i=new Intent(getApplicationContext(),Vaccinate.class);
		i.putExtra("Age",age);
       	 i.putExtra("Name",name);
       	 i.putExtra("Bid", bid);
       	 i.putExtra("DOB", getIntent().getStringExtra("DOB"));
       	
       	 startActivity(i);
       	 finish();
	}
}
