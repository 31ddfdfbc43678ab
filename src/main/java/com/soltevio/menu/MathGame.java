/*
 * A menu fragment that shows a header image and five level entries. Tapping an entry starts the
 * com.soltevio.mathgame.MathGame activity with a val extra of 20, 50, 100, 500 or 1000, depending
 * on the entry. When the scroll view supports it, the header image is set to scroll with a
 * parallax effect.
 */
package com.soltevio.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import uk.co.chrisjenx.paralloid.main.Parallaxor;

public class MathGame extends Fragment {  
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
	public static final String ARG_SECTION_NUMBER = "section_number";
	TextView levelView;
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	 View rootView=inflater.inflate(R.layout.fragment_math, container, false);
    	ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view);

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
    
        // Parallax is set up only when the scroll view inflated from the layout implements
        // Parallaxor; the image is then linked to it with a factor of 0.5.
        if (scrollView instanceof Parallaxor) {
            ((Parallaxor) scrollView).parallaxViewBy(
                    imageView, 0.5f);
         
        }
        // levelView is reassigned for each entry, so after this method it holds t5. Each listener
        // builds its own intent and does not read the field.
        levelView=(TextView) rootView.findViewById(R.id.t1);
        
        levelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The fully qualified name is needed because this fragment shares the simple name
				// MathGame with the activity it launches.
				Intent i = new Intent(getActivity(),com.soltevio.mathgame.MathGame.class);
				i.putExtra("val", "20");
				
				getActivity().startActivity(i);		
				
				

			}
		});
        levelView=(TextView) rootView.findViewById(R.id.t2);
        
        levelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),com.soltevio.mathgame.MathGame.class);
				i.putExtra("val", "50");

				
				getActivity().startActivity(i);		
				
				

			}

		});
        
        levelView=(TextView) rootView.findViewById(R.id.t3);
        
        levelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),com.soltevio.mathgame.MathGame.class);
				 i.putExtra("val", "100");
				
				getActivity().startActivity(i);		
				
				

			}

		});
        
        levelView=(TextView) rootView.findViewById(R.id.t4);
        
        levelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),com.soltevio.mathgame.MathGame.class);
				 i.putExtra("val", "500");
				
				getActivity().startActivity(i);		
				
				

			}

		});
        
        levelView=(TextView) rootView.findViewById(R.id.t5);
        
        levelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),com.soltevio.mathgame.MathGame.class);
				 i.putExtra("val", "1000");
				
				getActivity().startActivity(i);		
				
				

			}

		});
        
		return rootView;
    }
}
