/*
 * Activity that only shows the about_amine layout; it keeps no state and handles no input.
 */
package com.soltevio.Home;

import android.app.Activity;
import android.os.Bundle;

import com.soltevio.menu.R;

public class AboutAmine extends Activity
{

        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.about_amine);

        }

}
