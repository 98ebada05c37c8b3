package com.mivetec.babyblossoms;

import android.app.Activity;

public class Growth extends Activity {
}
