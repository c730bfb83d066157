package com.welritia.doteenpanch;

import android.app.Activity;

/**
 * Superclass of every screen of the game.
 */
public class BaseActivity extends Activity {
}
