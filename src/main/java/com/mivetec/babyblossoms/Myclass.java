/*
 * Holds app-wide state in static fields that every screen in the process shares until they are
 * reassigned; MainListView reads age and b_photo from here.
 */
package com.mivetec.babyblossoms;

import java.util.ArrayList;

public class Myclass {

	public static int age;
	public static int state;
	public static int vaccid;
	public static int id;
	public static String name;
	public static String b_photo;
	public static String bid;
      public static String milkid;
      public static String sleepid;
      public static String diaperid;
      public static String foodid;
      public static String outingid;
      public static String otherid;
      public static ArrayList<String> vacc_names;
}
