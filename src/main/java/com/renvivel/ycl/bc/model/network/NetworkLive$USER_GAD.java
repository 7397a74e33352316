package com.renvivel.ycl.bc.model.network;

/**
 * Selects the shut-up URL. Any value other than the first two maps to isshutup.
 */
public enum NetworkLive$USER_GAD
{

	SHUTUP_OPEN, SHUTUP_USER, ISSHUTUP;
}
