package com.renvivel.utility;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Text that runs listener when tapped (the TextView needs LinkMovementMethod), drawn in the
 * TextView's own colour, without underline.
 */
public class LinkedText extends SpannableString
{
    public LinkedText( CharSequence text, final View.OnClickListener listener )
    {
        super( text );
        setSpan( new ClickableSpan()
        {
            @Override
            public void onClick( View widget )
            {
                listener.onClick( widget );
            }

            @Override
            public void updateDrawState( TextPaint ds )
            {
                ds.setUnderlineText( false );
            }
        }, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
    }
}
