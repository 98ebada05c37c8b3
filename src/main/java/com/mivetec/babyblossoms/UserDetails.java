package com.mivetec.babyblossoms;

import android.app.Activity;

public class UserDetails extends Activity {
}
