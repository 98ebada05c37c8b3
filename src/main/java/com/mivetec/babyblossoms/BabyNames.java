package com.mivetec.babyblossoms;

import android.app.Activity;

public class BabyNames extends Activity {
}
