/*
 * The two tabs of the live list: following and recommended.
 */
package com.renvivel.ycl.bc.controller.fragment;

public enum TabMode {
    FOLLOW_MODE,//追蹤
    RECOMMEND_MODE,//推薦
}
