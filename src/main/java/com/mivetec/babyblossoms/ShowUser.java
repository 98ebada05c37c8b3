package com.mivetec.babyblossoms;

import android.app.Activity;

public class ShowUser extends Activity {
}
