package com.renvivel.ycl.bc.controller.adapter;

import java.util.Arrays;
import java.util.List;

/**
 * Share targets: the package orders that SharePackageComparator sorts the resolved targets by, the
 * same order ShareKeys lists them in. Contest shares leave Weibo out.
 */
public class ShareAdapter {
    public static enum ShareListMode {
        Default,
        ContestWhiteList
    }

    public static final List<String> defaultPackageOrder = Arrays.asList("com.facebook.katana", "com.sina.weibo", "com.tencent.mm");
    public static final List<String> contestPackageOrder = Arrays.asList("com.facebook.katana", "com.tencent.mm");
}
