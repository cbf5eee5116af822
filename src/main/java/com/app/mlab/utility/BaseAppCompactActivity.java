package com.app.mlab.utility;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens.
 */
public class BaseAppCompactActivity extends AppCompatActivity {
}
