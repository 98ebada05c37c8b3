package com.mivetec.babyblossoms;

import android.app.Activity;

public class Note extends Activity {
}
