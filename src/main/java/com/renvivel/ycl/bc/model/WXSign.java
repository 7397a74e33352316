package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * The signed WeChat Pay order that createwepayorder sends back.
 */
public class WXSign extends Model
{
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
