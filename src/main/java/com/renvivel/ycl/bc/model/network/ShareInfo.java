/*
 * Share data parsed from JSON: a cover and a URL, plus title and body text given separately for
 * wechat and weibo.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;

import java.io.Serializable;

public class ShareInfo extends Model
{
	 public String shareCover;
	 public String shareUrl;
	 public shareTitle shareTitle;
	 public shareContext shareContext;


	 public static class shareTitle extends Model
	 {
		 public String wechat;
		 public String weibo;
	 }

	 public static class shareContext extends Model implements Serializable
	 {
		 public String wechat;
		 public String weibo;
	 }
}
