package com.mivetec.babyblossoms;

import android.app.Activity;

public class AllVaccinations extends Activity {
}
