package com.renvivel.ycl.bc.widgetpool.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

/**
 * Keeps the edited text within the view's maxByteLength bytes in its encoding: of the text typed,
 * only the leading characters that still fit are kept. An unknown encoding lets all input through.
 */
class ByteLengthFilter implements InputFilter {
    final MaxByteEditText editText;

    ByteLengthFilter(MaxByteEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            int room = editText.maxByteLength - kept.getBytes(editText.encoding).length;
            int keep = start;
            // Example: 32 bytes of GBK, 30 used, typing two Chinese characters (2 bytes each)
            // keeps the first one only.
            while (keep < end) {
                int next = Character.isHighSurrogate(source.charAt(keep)) && keep + 1 < end ? keep + 2 : keep + 1;
                int bytes = source.subSequence(keep, next).toString().getBytes(editText.encoding).length;
                if (bytes > room) {
                    break;
                }
                room -= bytes;
                keep = next;
            }
            if (keep == end) {
                return null;
            }
            return source.subSequence(start, keep);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
