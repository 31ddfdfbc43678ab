/*
 * Shows the about_fbu layout; AboutLabib and AboutAmine each take a clicked View and start the
 * activity of the same name.
 */
package com.soltevio.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltevio.menu.R;

/**
 * Show a simple about page
 *
 */
public class AboutApp extends Activity {

        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.about_fbu);
            
        }
        
        /**
         * Public with a single View parameter, the signature Android needs for a click handler
         * named in a layout.
         */
        public void AboutLabib(View v)
  	  	{
  	  		Intent intent = new Intent(this, AboutLabib.class);
  	  		startActivity(intent);
  	  	}
        
        public void AboutAmine(View v)
  	  	{
  	  		Intent intent = new Intent(this, AboutAmine.class);
  	  		startActivity(intent);
  	  	}
}
