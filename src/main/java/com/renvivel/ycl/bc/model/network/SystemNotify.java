/*
 * Model carrying a single message string.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;

public class SystemNotify extends Model
{
	public String msg;
}
