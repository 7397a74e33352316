/*
 * Inflates a tutorial page and, if its arguments carry a Tutorial, sets the page's background
 * image from that Tutorial's bg field.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvivel.appnav.R;

public class TutorialFragment extends Fragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.ycl_fragment_register_post, container, false);

        // The key is Class.toString, "class " followed by the full name, so the sender must store
        // the Tutorial under the same expression; getArguments must not be null.
        final Tutorial tutorial = (Tutorial) getArguments().getSerializable(Tutorial.class.toString());

        if (tutorial != null) {
            final ImageView bg = (ImageView) view.findViewById(R.id.bc_tutorial_bg);
            // A missing image view or a null bg leaves the layout's own image.
            if (bg != null && tutorial.bg != null) {
                bg.setImageResource(tutorial.bg);
            }
        }

        return view;
    }
}
