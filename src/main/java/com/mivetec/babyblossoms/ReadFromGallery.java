package com.mivetec.babyblossoms;

import android.app.Activity;

public class ReadFromGallery extends Activity {
}
