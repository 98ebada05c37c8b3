package com.mivetec.babyblossoms;

import android.app.Activity;

public class Bmitab extends Activity {
}
