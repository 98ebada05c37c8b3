package com.mivetec.babyblossoms;

import android.app.Activity;

public class Parental extends Activity {
}
