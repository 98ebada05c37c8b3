package com.mivetec.babyblossoms;

import android.app.Activity;

public class LoadingPlaces extends Activity {
}
