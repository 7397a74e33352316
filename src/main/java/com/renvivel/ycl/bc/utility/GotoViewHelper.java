/*
 * Fills a settings-style row view found by resource ids: left label, optional icon, a goto arrow
 * or a check mark, right text or a right hint, and a checked state. The three bind methods all go
 * through configureGotoView with different flags, and the right-text setters show one of the right
 * text and the hint while hiding the other. Every method calls findViewById on gotoView, so it
 * must not be null.
 */
package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

public class GotoViewHelper {
    /**
     * Checkable rows hide the arrow and show the check image; other rows show an icon when
     * resIdIcon is non-zero. The label text is set in both cases.
     */
    private static View configureGotoView(
            View gotoView,
            boolean isCheckable,
            int resIdText,
            int resIdIcon,
            View.OnClickListener listener,
            boolean arrowInVisible) {

        if (gotoView != null) {
            gotoView.setVisibility(View.VISIBLE);
        }

        if (!isCheckable) {
            View gotoArrow = gotoView.findViewById(R.id.bc_goto_image);

            if (listener != null) {
                gotoView.setOnClickListener(listener);
            } else {
                // With no listener the arrow becomes INVISIBLE, which keeps its space so row
                // layouts line up.
                if (gotoArrow != null) {
                    gotoArrow.setVisibility(View.INVISIBLE);
                }
            }
            // GONE, unlike the INVISIBLE above, also frees the arrow's space.
            if (arrowInVisible) {
                gotoArrow.setVisibility(View.GONE);
            }

            ImageView iconImage = (ImageView) gotoView.findViewById(R.id.bc_icon_image);
            if (iconImage != null) {
                // A resIdIcon of 0 means no icon, and the image is removed from the layout.
                if (resIdIcon != 0) {
                    iconImage.setImageResource(resIdIcon);
                    iconImage.setVisibility(View.VISIBLE);
                } else {
                    iconImage.setVisibility(View.GONE);
                }
            }

        } else {
            // The arrow is hidden on checkable rows because the check image takes its place.
            View gotoArrow = gotoView.findViewById(R.id.bc_goto_image);
            if (gotoArrow != null) {
                gotoArrow.setVisibility(View.INVISIBLE);
            }

            View checkedIcon = gotoView.findViewById(R.id.bc_check_image);
            if (checkedIcon != null) {
                checkedIcon.setVisibility(View.VISIBLE);
            }

            if (listener != null) {
                gotoView.setOnClickListener(listener);
            }

        }
        TextView gotoText = (TextView) gotoView.findViewById(R.id.bc_goto_left_text);
        gotoText.setText(resIdText);

        return gotoView;
    }

    /**
     * Non-checkable row with an icon, a listener and a choice to remove the arrow.
     */
    public static View bindGotoItem(View gotoView, int resIdText, int resIdIcon, View.OnClickListener listener, boolean arrowInVisible) {
        return configureGotoView(gotoView, false, resIdText, resIdIcon, listener, arrowInVisible);
    }

    /**
     * Checkable row: no icon, arrow hidden, check image shown.
     */
    public static View bindGotoCheckable(View gotoView, int resIdText, View.OnClickListener listener) {
        return configureGotoView(gotoView, true, resIdText, 0, listener, false);
    }

    /**
     * Non-checkable row without an icon; the arrow shows when listener is set.
     */
    public static View bindGotoPlain(View gotoView, int resIdText, View.OnClickListener listener) {
        return configureGotoView(gotoView, false, resIdText, 0, listener, false);

    }

    public static void setGotoRightText(View gotoView, String text) {
        TextView rightText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text);

        if (rightText != null) {
            rightText.setText(text);
        }
    }

    /**
     * Shows the right text and hides the hint, so the two never appear together. color is a color
     * resource id; 0 keeps the current color.
     */
    public static void setGotoRightTextWithColor(View gotoView, String text, int color) {
        TextView rightText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text);

        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(text);
            if (color != 0) {
                rightText.setTextColor(Globals.getAppContext().getResources().getColor(color));
            }
        }

        TextView hintText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text_hint);

        if (hintText != null) {
            hintText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The reverse of setGotoRightTextWithColor: shows the hint and hides the right text. A color
     * of 0 keeps the current hint color.
     */
    public static void setGotoRightHintText(View gotoView, String hint, int color) {
        TextView hintText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text_hint);

        if (hintText != null) {
            hintText.setText(hint);
            hintText.setVisibility(View.VISIBLE);
            if (color != 0) {
                hintText.setTextColor(Globals.getAppContext().getResources().getColor(color));
            }
        }

        TextView rightText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text);

        if (rightText != null) {
            rightText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the two setters above, color is not checked for 0 and is always resolved as a
     * resource.
     */
    public static void setGotoRightTextColor(View gotoView, int color) {
        TextView rightText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text);

        if (rightText != null) {
            rightText.setTextColor(Globals.getAppContext().getResources().getColor(color));
        }
    }

    /**
     * Returns null when the row has no right text view, as opposed to an empty string for an empty
     * label.
     */
    public static String getGotoRightText(View gotoView) {
        TextView rightText = (TextView) gotoView.findViewById(R.id.bc_goto_right_text);

        if (rightText != null) {
            return rightText.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * The checked state is stored as the selected state of the check image, so its drawable can
     * show it through a selector.
     */
    public static void setGotoChecked(View gotoView, boolean checked) {
        View image = gotoView.findViewById(R.id.bc_check_image);
        if (image != null) {
            image.setSelected(checked);
        }
    }

    /**
     * False when the row has no check image.
     */
    public static boolean isGotoChecked(View gotoView) {
        View image = gotoView.findViewById(R.id.bc_check_image);
        return (image != null) ? image.isSelected() : false;
    }
}
