package com.renvivel.ycl.bc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts the signed-in user liked or shared in this session, shown as tile images; cleared at
 * log-out.
 */
public class BCTileImage
{
    private static final List<Post> tileImages = new ArrayList<>();

    public static synchronized void addBCTileImage(Post post)
    {
        tileImages.add(post);
    }

    public static synchronized void clearBCTileImages()
    {
        tileImages.clear();
    }
}
