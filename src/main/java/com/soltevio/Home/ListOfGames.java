/*
 * Activity that only sets activity_listofgames as its content view, with no fields or handlers of
 * its own.
 */
package com.soltevio.Home;

import android.app.Activity;
import android.os.Bundle;

import com.soltevio.menu.R;

public class ListOfGames extends Activity {


       @Override
       protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_listofgames);
       }

}
