/*
 * Model of a user record holding an error code, gold and point totals, two ids, a UserInfo object,
 * and two status/visable pairs under mgr and shutup.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.UserInfo;

public class UserMessage extends Model
{
	public static class mgr extends Model {
		public int status;
		public int visable;
	}
	public static class shutup extends Model {
		public int status;
		public int visable;
	}
	public int errorcode;
	public long alloutgold;
	public long uid;
	public long baseUid;
	public long allpoint;
	public UserMessage.mgr mgr;
	public UserMessage.shutup shutup;
	public UserInfo mUserInfo;
}
