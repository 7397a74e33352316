/*
 * Describes how an image is prepared for upload: target size, a round flag, whether cropping is
 * allowed, the server file type and the aspect ratio.
 */
package com.renvivel.appnav;

import com.renvivel.model.Model;
import com.renvivel.utility.ImageSize;
import com.renvivel.ycl.bc.model.network.NetworkFile.FileType;

public class UploadSpec extends Model {

    /**
     * Avatar preset: square, round and croppable.
     */
    public static final UploadSpec AVATAR
            = new UploadSpec(ImageSize.SQUARE_SMALL_ALT, true, true, FileType.Avatar, AspectRatio.SQUARE);
    public static final UploadSpec POST_COVER_4_3
            = new UploadSpec(ImageSize.SQUARE_SMALL, false, true, FileType.PostCover, AspectRatio.FOUR_THREE);
    /**
     * Of the three presets, this is the only one with allowCrop false.
     */
    public static final UploadSpec POST_COVER_16_9
            = new UploadSpec(ImageSize.FULL_HD_ALT2, false, false, FileType.PostCover, AspectRatio.SIXTEEN_NINE);

    public ImageSize sizeType;
    public boolean isRound;
    public boolean allowCrop;
    public FileType fileType;
    public AspectRatio aspectRatio;

    public UploadSpec(ImageSize sizeType, boolean isRound, boolean allowCrop, FileType fileType, AspectRatio aspectRatio) {
        this.sizeType = sizeType;
        this.isRound = isRound;
        this.allowCrop = allowCrop;
        this.fileType = fileType;
        this.aspectRatio = aspectRatio;
    }

    /**
     * Leaves all references null and both flags false until they are assigned.
     */
    public UploadSpec() {
    }
}
