/*
 * Opens the image at the launching intent's data URI full screen and closes when the image is
 * tapped; no extras are read.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.view.View;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

/**
 * Shows the one image of the intent's data full screen; a tap closes it.
 */
public class ShowImagePageActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_show_image_page);

        UICImageView imageView = (UICImageView) findViewById(R.id.show_image_view);
        // The intent's data URI is the only source for the image.
        imageView.setImageURI(getIntent().getData());
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Closing the activity returns to the screen that opened it.
                finish();
            }
        });
    }
}
