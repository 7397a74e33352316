/*
 * Serializable bundle of three Integers that TutorialFragment reads from its arguments, using bg
 * as an image resource.
 */
package com.renvivel.ycl.bc.controller.fragment;

import java.io.Serializable;

public class Tutorial implements Serializable {
    public Integer bg;
    public Integer title;
    public Integer desc;

    public Tutorial(Integer bg, Integer title, Integer desc) {
        super();
        this.bg = bg;
        this.title = title;
        this.desc = desc;
    }
}
