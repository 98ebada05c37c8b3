package com.mivetec.babyblossoms;

import android.app.Activity;

public class Vaccinate extends Activity {
}
