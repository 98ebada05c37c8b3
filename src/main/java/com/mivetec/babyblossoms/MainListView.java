/*
 * Shows a baby's profile menu as a list of icons and routes each tap by its position: to the
 * vaccination, growth or BMI screens, to a next-vaccination alarm, or to deleting the profile.
 * Name, DOB and id come from the launching intent. Age for reminders and the photo URI come from
 * static Myclass fields. The reminder path runs getVaccinationDate, then a confirmation dialog,
 * then setDay, and these share the days field.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MainListView extends Activity{
	/**
	 * Database helper created in onCreate and used by delete; getVaccinationDate builds its own.
	 */
	DatabaseHandlernew db;
	String bid;
	String age,name,dob;
	double final_latitude,final_longitude;
	ImageView img_Photo;
	/**
	 * days is set by getVaccinationDate and reduced in setDay. ALMID is the alarm request code and
	 * is never assigned here, so it stays 0 and each new reminder replaces the last one.
	 */
	int days,rem_days,age_days,ALMID;
	AlarmManager alm;
	PendingIntent vccPI;

	String[] childinfo = { "Vaccination", "BMI Calculator",
			"Child Growth Calculator",
			"Remind Me","Delete Baby"

	};

	/**
	 * Row order fixes the click positions handled below: 0 vaccination, 1 growth, 2 BMI, 3
	 * reminder, 4 delete.
	 */
	int[] icons = { R.drawable.ivaccinationsviolet,  R.drawable.ichildgrowthviolet,
			R.drawable.ibmiiviolet,
			R.drawable.ivaccinationalarmviolet, R.drawable.iremoveprofile, 
			};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		AdView adview = (AdView) findViewById(R.id.ad);
	    AdRequest re = new AdRequest();
	    re.setTesting(true);
	    adview.loadAd(re);
		db = new DatabaseHandlernew(MainListView.this);
		img_Photo = (ImageView) findViewById(R.id.img_photo);
		
		
		Intent in = getIntent();
		age = in.getStringExtra("Age");
		name = in.getStringExtra("Name");
		dob = in.getStringExtra("DOB");
		bid = in.getStringExtra("Bid");
	Log.d("Main",String.valueOf(age));
		
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < icons.length; i++) {
			HashMap<String, String> hm = new HashMap<String, String>();
			// Each row's map holds only the drawable id, as a string, under the key bound to
			// R.id.i2.
			hm.put("txt", Integer.toString(icons[i]));
			
			aList.add(hm);
		}

		String[] from = { "txt" };
		int[] to = { R.id.i2 };
		final ListView listView = (ListView) findViewById(R.id.listviews);
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList,
				R.layout.list_item_1, from, to);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only position 0 forwards the profile extras; positions 1 and 2 pass just the
				// LIST marker.
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(),
							Vaccinate.class);
					i.putExtra("Age", age);
					i.putExtra("Name", name);
					i.putExtra("Bid", bid);
					i.putExtra("DOB", dob);

					startActivity(i);

				} else if (position == 1) {
					Intent i = new Intent(getApplicationContext(),
							Growth.class);
					i.putExtra("LIST", "List2");

					startActivity(i);

				}

				else if (position == 2) {
					Intent i = new Intent(getApplicationContext(),
							Bmitab.class);
					i.putExtra("LIST", "List2");

					startActivity(i);

				}
				else if (position == 3) {
					getVaccinationDate();
              
				}else if (position == 4) {
				
					AlertDialog.Builder builder = new AlertDialog.Builder(MainListView.this);
					builder.setMessage("Wanna Remove Baby's Profile");
					builder.setIcon(R.drawable.fail);
					builder.setTitle("Remove Profile");
						 builder.setPositiveButton("Ok",
								 new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int which) {
						        	  
						        	   // Deletion runs before navigating to the user list,
						        	   // whatever its outcome.
						        	   delete(name, dob, bid);
						        	   startActivity(new Intent(MainListView.this,ShowUser.class));
						        	   	} 
						         
						        }); 
					
						 builder.setNegativeButton("No",
								 new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int which) {
						             dialog.cancel();
						          }
						        });
					AlertDialog alert = builder.create();
					alert.show();
				
            }
				
			}

		});
		
			String thumb = Myclass.b_photo;
			 // b_photo holds a URI string. Without one the default user image is shown, and a
			 // failure while loading a URI is only printed.
			 if (thumb == null) {
				 img_Photo.setImageResource(R.drawable.user);
				
			}

			else
			{
				 
				 try {
					 Uri image = Uri.parse(thumb);
					img_Photo.setImageURI(image);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			

		
	}

	private void getVaccinationDate() {
		// Age comes from Myclass.age, not from the intent's Age string.
		age_days=Myclass.age;
	    Log.d("AGE",String.valueOf(age_days));
	    DatabaseHandlernew db = new DatabaseHandlernew(getApplicationContext());
		try {
			// Makes sure the database exists before opening it; a failure here aborts with an
			// Error.
			db.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
   
		try {
        	db.open();
	// The first column of the first row is parsed into rem_days. With no row, rem_days keeps its
	// earlier value and no dialog appears.
	Cursor c=db.getVaccRem(age_days);
	if(c.moveToFirst()){
		
	rem_days=Integer.parseInt(c.getString(0));
	 setRemaindar();
	}
	c.close();
        	db.close();
        }catch(Exception e){
        	
        	 
			Log.d("RemainderVaccEXCE",e.toString());
        	
        }
	// The dialog does not block, so this runs before the user can tap Ok and setDay sees the
	// value; for example rem_days 45 and age 40 give days 5.
	days=rem_days-age_days;
	
	Log.d("REMDAYS",String.valueOf(rem_days));

	}
	
	private void setRemaindar() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(MainListView.this);
		builder.setMessage("Set Reminder For Next Vaccination");
		builder.setIcon(R.drawable.launcher);
		builder.setTitle("Vaccination Reminder");
			 builder.setPositiveButton("Ok",
					 new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			        	   
			        	   setDay();
			        	   Toast.makeText(MainListView.this, "Reminder Set", Toast.LENGTH_LONG).show();
			        	   	} 
			         
			        }); 
		
			 builder.setNegativeButton("No",
					 new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			             dialog.cancel();
			          }
			        });
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	/**
	 * Schedules a broadcast to AlarmDetails at the current time plus days.
	 */
	private void setDay() {
		Calendar cal = Calendar.getInstance();
		int settingYear = cal.get(Calendar.YEAR);
		int settingMonth = cal.get(Calendar.MONTH);
		int settingDay = cal.get(Calendar.DAY_OF_MONTH);
		Log.d("MONTH",String.valueOf(cal.get(Calendar.MONTH)));
		Log.d("CAL",cal.toString());
		Calendar expire = (Calendar) cal.clone();
		// Fire the reminder two days before the next vaccination
		if(days>1){
			// For example days 5 becomes 3, so the alarm is three days from now. With days 1 or
			// less, expire stays at the current time and the alarm is due at once.
			days=days-2;
			expire.add(Calendar.DATE, days); 
			Log.d("NEWCAL",expire.toString());
		}
		Log.d("DAYS",String.valueOf(days));
		
		Intent alarmintent = new Intent(getApplicationContext(), AlarmDetails.class);
		
		alarmintent.putExtra("title","Vaccination Alarm");
    	alarmintent.putExtra("note","Time for next Vaccination for your baby");
       	alarmintent.putExtra("Act1","vacc_rem");
    	
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
		// of making a second one.
		vccPI = PendingIntent.getBroadcast(
				getApplicationContext(),
				ALMID,
				alarmintent,
				PendingIntent.FLAG_UPDATE_CURRENT | Intent.FILL_IN_DATA);

		alm = (AlarmManager) getSystemService(ALARM_SERVICE);

		alm.set(AlarmManager.RTC_WAKEUP, expire.getTimeInMillis(), vccPI);
		
		
	}
	 
	 private void delete(String name, String dob, String bid) {
		Log.d("DELITM", name+"\t"+dob+"\t"+bid);
		
		try {
			// Reuses the helper from onCreate, after making sure the database exists.
			db.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
       
		try {
        	db.open();
       // The first column of the returned cursor is shown as a toast, and whether it is null picks
       // the success or failure message.
       Cursor c= db.deleteChild(name,dob,bid);
       
       if(c.moveToFirst()){
   		
   		int items = c.getCount();
   		String del=c.getString(0);
   		Toast.makeText(MainListView.this, del,  Toast.LENGTH_LONG).show();
   		
   		
   		Log.d("DAYS",c.getString(0)+items);
   		
   	}
   
       
       	if(c.getString(0)!=  null) {
    	   Toast.makeText(MainListView.this, "Deletion Successfull",  Toast.LENGTH_LONG).show();
    	   
       
       }else{
    	   Toast.makeText(MainListView.this, "Invalid Deletion",  Toast.LENGTH_LONG).show();
       }
       c.close();
       }catch(Exception e){
        	
       	 
			Log.d("DeleteEXCE",e.toString());
       	
       } 
       
       // Runs whether or not the try block threw, since the catch only logs.
       db.close();
       
	}
	
	 /**
	  * Back closes this screen and opens the user list instead of returning to whatever screen
	  * launched this one.
	  */
	 public void onBackPressed() {
		 finish();
		 startActivity(new Intent(MainListView.this,ShowUser.class));
			
		}
	 
	}
