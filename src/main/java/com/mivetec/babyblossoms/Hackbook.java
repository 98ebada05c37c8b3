package com.mivetec.babyblossoms;

import android.app.Activity;

public class Hackbook extends Activity {
}
