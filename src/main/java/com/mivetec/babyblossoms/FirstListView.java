/*
 * Builds the app's main menu screen. On creation it opens the app database, counts the stored rows
 * and shows either an add button or a view button. It then reads a location once and fills a list
 * with one icon row per feature. Each list position starts a matching activity; the two
 * place-search rows also pass the saved coordinates. The back key asks for confirmation before
 * showing the home screen.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FirstListView extends Activity{
	/**
	 * Set once in onCreate from GPSTracker and read later by the place-search rows, so those
	 * searches use the location taken when the screen was created.
	 */
	double final_latitude;
	double final_longitude;
	AlertDialogManager quit = new AlertDialogManager();
	/**
	 * The order of this array fixes each row's position, and the click handler's branches 0 to 10
	 * depend on it, so moving an icon means moving its branch too.
	 */
	int icons[] = {R.drawable.ivaccinations, R.drawable.ichildgrowth, R.drawable.ibmii, R.drawable.isetreminder, R.drawable.ibabyshop, R.drawable.inearbyhospitals,
			R.drawable.ibabynames, R.drawable.iparentaltips, R.drawable.ibabyphotos, R.drawable.inotes, R.drawable.ifacebook};
	DatabaseHandlernew db;
	Button mAddBabe;
	Button mMyBaby;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.firstlistview);
	        db= new DatabaseHandlernew(getApplicationContext());

			// Failing to create the database throws an Error, which stops onCreate before any view
			// is wired.
			try {
	            db.createDataBase();
	        } catch (IOException ioe) {
	            throw new Error("Unable to create database");
	        }

	        // A failure to open is only printed, and getContactsCount still runs after it.
	        try {
	            db.open(); 
	        } catch (SQLException sqle) {
	            System.out.println(sqle.toString());
	        }
	        Cursor c1 = db.getContactsCount();
	        int count = c1.getCount();
	        // Only one button is made visible here; the other keeps whatever visibility the layout
	        // gives it.
	        if(count == 0){
	        	findViewById(R.id.btnAddBaby1).setVisibility(View.VISIBLE);
	        }else{
	        	findViewById(R.id.btnMyBaby).setVisibility(View.VISIBLE);
	        }
	        // The cursor and the database are closed before any click can happen, and none of the
	        // handlers below use db.
	        c1.close();
	        db.close();
	        // Both buttons get listeners whichever one is visible, so a hidden button simply never
	        // fires.
	        mAddBabe = (Button)findViewById(R.id.btnAddBaby1);
			mAddBabe.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent addBaby = new Intent(FirstListView.this, UserDetails.class);
                    startActivity(addBaby);
					
				}
			});
			mMyBaby = (Button)findViewById(R.id.btnMyBaby);
			mMyBaby.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent openUserDetails = new Intent(FirstListView.this,ShowUser.class);
					startActivity(openUserDetails);
				}
			});
		   	
			// The location is read once here; later clicks do not read it again.
			GPSTracker gps = new GPSTracker(this);
	        final_latitude = gps.getLatitude();
	        final_longitude = gps.getLongitude();
				   	List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			        // Each map holds the drawable id as text under "txt", so the 11 icons give 11
			        // rows.
			        for (int i = 0; i < icons.length; i++) {
			            HashMap<String, String> hm = new HashMap<String, String>();
			            hm.put("txt", Integer.toString(icons[i]));
			            aList.add(hm);
			        }
	        
			        // Keys used in Hashmap
			        String[] from = {"txt"};
			        // SimpleAdapter binds each value according to the target view's type; a
			        // numeric string bound to an ImageView is parsed back into a drawable resource
			        // id.
			        int[] to = { R.id.i2 };
	        ListView listView = (ListView) findViewById(R.id.listviews);
			        // Instantiating an adapter to store each items
			        // R.layout.list_item_1 defines the layout of each item
			        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_item_1,from, to);
			        // Setting the adapter to the listView
			        listView.setAdapter(adapter);
			 
			       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, final View view,
							int position, long id) {
						 // Only positions 0 to 10 have a branch; any other position starts
						 // nothing.
						 if(position==0)
								{
							Intent vaccinations = new Intent(getApplicationContext(), AllVaccinations.class );
							startActivity(vaccinations);
								}
								else if(position == 1)
								{
									
									Intent growth = new Intent(getApplicationContext(), Growth.class );
									// The growth and BMI screens both receive the same "LIST"
									// extra with the value "List1".
									growth.putExtra("LIST","List1");
									startActivity(growth);
									
								
								}
								else if(position==2)
								{
									Intent bmi = new Intent(getApplicationContext(), Bmitab.class );
									bmi.putExtra("LIST","List1");
									startActivity(bmi);
									
								}
								else if(position==3)
								{
									Intent reminders = new Intent(getApplicationContext(), Remainder.class );
									startActivity(reminders);
								}
								else if(position==4)
								{
									Intent babyshop = new Intent(getApplicationContext(), LoadingPlaces.class );
									// The coordinates are sent as strings, for example 12.5
									// becomes "12.5", and "types" picks the category to search
									// for; only the category differs between this row and the
									// hospital row.
									babyshop.putExtra("user_latitude", Double.toString(final_latitude));
									babyshop.putExtra("user_longitude", Double.toString(final_longitude));
									babyshop.putExtra("types", "clothing_store");
									startActivity(babyshop);
									
								}
								else if(position==5)
								{
									Intent hospitals = new Intent(getApplicationContext(), LoadingPlaces.class );
									hospitals.putExtra("user_latitude", Double.toString(final_latitude));
									hospitals.putExtra("user_longitude", Double.toString(final_longitude));
									hospitals.putExtra("types", "hospital");
									
									startActivity(hospitals);
								}
								else if(position == 6)
								{
									Intent babynames = new Intent(getApplicationContext(), BabyNames.class );
									startActivity(babynames);
								}
								else if(position==7)
								{
									Intent tips = new Intent(getApplicationContext(), Parental.class );
									startActivity(tips);
								}
								else if(position == 8)
								{
									Intent photos = new Intent(getApplicationContext(), ReadFromGallery.class );
									startActivity(photos);
								}
								else if(position==9)
								{
									Intent notes = new Intent(getApplicationContext(), Note.class );
									startActivity(notes);
								}
								else if(position==10)
								{
									Intent facebook = new Intent(getApplicationContext(), Hackbook.class );
									startActivity(facebook);
								}
						
					}
				});
	       
	    }
	 /**
	  * super.onBackPressed is not called, so pressing back opens the dialog instead of finishing
	  * the activity.
	  */
	 @Override
	    public void onBackPressed(){
	        // Ask before leaving the app; "Yes" goes to the home screen
	         AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setMessage("Do you want to exit from App?");
	            builder.setIcon(R.drawable.launcher);
	            builder.setTitle("Exit Baby Blossoms"); 
	            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int id)
	                {
	                    Intent intent = new Intent(Intent.ACTION_MAIN);
	                    intent.addCategory(Intent.CATEGORY_HOME);
	                    // NEW_TASK is set on the home intent. This activity is not finished and
	                    // stays in its task.
	                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                    startActivity(intent);
	                }
	            });

	            builder.setNegativeButton("No", new DialogInterface.OnClickListener()
	            {
	                public void onClick(DialogInterface dialog, int id)
	                {
	                    // "No" only closes the dialog and leaves the screen as it was.
	                    dialog.cancel();
	                }
	            });

	            AlertDialog alert = builder.create();
	            alert.show();
	    }


	}
