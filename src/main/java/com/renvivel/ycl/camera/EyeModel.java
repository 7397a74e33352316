/*
 * Turns a template's eye mask images into per-pixel alpha byte arrays at a fixed 450×300 size. The
 * constructor calls loadMasks, which runs the template's masks through filterMasks so at most one
 * mask per position is left. Each remaining mask is decoded and scaled, and its alpha bytes go
 * into slot 0 (upper or no position) or slot 1 (lower). ensureImagesAssigned then replaces any
 * empty slot with an all-zero array, so images holds no nulls after loading. When that happens, a
 * MalformedMaskException naming the id and masks is handed to Log.a.
 */
package com.renvivel.ycl.camera;

import android.graphics.Bitmap;

import com.renvivel.ycl.template.UIDataType;
import com.renvivel.ycl.template.UIDataType.Mask;
import com.renvivel.ycl.template.UIDataType.Mask.Position;
import com.renvivel.ycl.utility.BitmapLoader;
import com.renvivel.ycl.utility.BitmapRecycler;
import com.pf.common.utility.Log;

import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the eye mask images of a template as alpha bytes.
 */
public final class EyeModel {
    public int width;
    public int height;
    public byte[][] images;

    public EyeModel(String templateId) {
        loadMasks(templateId);
    }

    byte[][] getImages() {
        return images;
    }

    void allocateImages(int size) {
        images = new byte[size][];
    }

    /**
     * Only the last mask seen for each of UPPER, LOWER and NONE is kept, and other positions are
     * dropped; EnumMap returns values in the Position enum's declaration order. Example: [NONE a,
     * UPPER b, LOWER c, UPPER d] yields d and c.
     */
    static Collection<UIDataType.Mask> filterMasks(List<UIDataType.Mask> masks) {
        Map<UIDataType.Mask.Position, UIDataType.Mask> map = new EnumMap<UIDataType.Mask.Position, UIDataType.Mask>(UIDataType.Mask.Position.class);
        for (UIDataType.Mask mask : masks) {
            switch (mask.getPosition()) {
                case UPPER:
                case LOWER:
                case NONE:
                    map.put(mask.getPosition(), mask);
                    break;
            }
        }

        // An upper mask takes the place of a mask without position
        if (map.containsKey(UIDataType.Mask.Position.UPPER) && map.containsKey(UIDataType.Mask.Position.NONE)) {
            map.remove(UIDataType.Mask.Position.NONE);
        }

        return map.values();
    }

    public void loadMasks(String id) {
        Collection<UIDataType.Mask> masks = filterMasks(UIDataType.getInstance().getMasks(id));
        // The array is capped at two slots because the loop below only ever writes indices 0 and
        // 1.
        int size = Math.min(masks.size(), 2);
        for (UIDataType.Mask mask : masks) {
            if (mask.getPosition() == UIDataType.Mask.Position.LOWER) {
                size = 2;
            }
        }
        allocateImages(size);

        // Every mask is scaled to these dimensions, so each alpha array holds 450*300 = 135000
        // bytes, the same length as the blank fillers.
        width = 450;
        height = 300;
        for (UIDataType.Mask mask : masks) {
            Bitmap bm = BitmapLoader.load(mask.getImagePath());
            // A mask that fails to load leaves its slot null, and ensureImagesAssigned fills it
            // later.
            if (bm == null) {
                continue;
            }

            Bitmap scaled = Bitmap.createScaledBitmap(bm, width, height, true);

            final int index;
            switch (mask.getPosition()) {
                case UPPER:// fall
                case NONE: // fall
                    index = 0;
                    break;
                case LOWER:
                    index = 1;
                    break;
                default:
                    Log.error("EyeModel", "Unexpected position: " + mask.getPosition());
                    continue;
            }

            images[index] = getAlphaBytes(scaled);

            // createScaledBitmap may return the source itself when the size already matches, so
            // only a distinct copy is recycled here.
            if (scaled != bm) {
                BitmapRecycler.recycle(scaled);
            }
        }

        if (!ensureImagesAssigned()) {
            Log.wtf("EyeModel", new EyeModel.MalformedMaskException(id, masks));
        }
    }

    /**
     * Returns false if any slot needed a zero-filled width*height placeholder, which acts as a
     * fully transparent mask.
     */
    private boolean ensureImagesAssigned() {
        boolean isOk = true;
        for (int i = 0, len = images.length; i < len; ++i) {
            if (images[i] == null) {
                Log.debug("EyeModel", "Unassigned images[" + i + "]");
                images[i] = new byte[width * height];
                isOk = false;
            }
        }
        return isOk;
    }

    /**
     * Keeps the top byte of each ARGB pixel, in row-major order. Example: pixel 0x80FF0000 gives
     * 0x80, and opaque 0xFF is stored as (byte)-1.
     */
    public static byte[] getAlphaBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        byte[] alphas = new byte[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < (width * height); i++) {
            alphas[i] = (byte) (pixels[i] >>> 24);
        }
        return alphas;
    }

    /*
     * Unchecked exception whose message joins a template id with the string form of its masks, built
     * when EyeModel fills an empty slot.
     */



    static class MalformedMaskException extends RuntimeException {
        public MalformedMaskException(String id, Collection<UIDataType.Mask> masks) {
            super(buildMessage(id, masks));
        }

        private static String buildMessage(String id, Collection<UIDataType.Mask> masks) {
            return "Possible corrupt masks: id:" + id + " masks:" + masks;
        }
    }
}
