/*
 * Holds a shared latitude, longitude and search address in static fields.
 */
package com.mivetec.babyblossoms;

public class Location {


 public static Double latitude;
 public static Double longitude;

 public static String searchaddress;
}
