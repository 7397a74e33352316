/*
 * Provides static entry points for the live-related server calls. Each public method builds one
 * task chain on NetworkManager.instance(LIMITED_TASK_EXECUTOR). A numbered builder task turns the
 * manager's init-response entry and the caller's arguments into a NetworkStats request, sendPost()
 * posts it and yields the reply String, and a numbered parser task turns that String into the
 * result model. Builders report E_NOT_INITIALIZED when their entry is null, and parsers report a
 * fixed code when the reply is null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;

public class NetworkLive {

	/**
	 * Selects which mute-related init-response entry checkUsergadStatus validates and getShutupUrl
	 * uses.
	 */
	public enum USER_GAD
	{

		SHUTUP_OPEN, SHUTUP_USER, ISSHUTUP;
	}

	/**
	 * Integer codes for a live's state, from 0 to 3. Nothing in this class checks values against
	 * them.
	 */
	public static class STATUS

	{

	    public static final int BANNED = 3;
	    public static final int PLAYING = 1;
	    public static final int STOPED = 2;
	    public static final int TO_BE_START = 0;
	}

	public static class LIVE_VISIBLE

	{

	    public static final int UNVISIBLE = 0;
	    public static final int VISIBLE = 1;
	}

	public static BackgroundTask<?, ?, Live> createLive(final String token, final String title, final long brandId, final String lookId, String devicetype) {
		// Builder NetworkLive$2 runs before sendPost and parser NetworkLive$1 after it; the same
		// three-step shape repeats in every method below.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$2(token, title, brandId, lookId, devicetype))
				.then(NetworkManager.sendPost()).then(new NetworkLive$1());
	}

	public static BackgroundTask<?, ?, ShareInfo> getShareliveInfo(final String token, final Long liveid) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$4(token, liveid))
				.then(NetworkManager.sendPost()).then(new NetworkLive$3());
	}

	public static BackgroundTask<?, ?, ManagerPerson> setManager(final String token, final int type, final long mgruid, final long liveid) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$6(token, type, mgruid, liveid))
				.then(NetworkManager.sendPost()).then(new NetworkLive$5());
	}

	public static BackgroundTask<?, ?, UserInfo.UserListResponse> getMgrUser(final long anchorId) {
		// Takes no token argument; the builder reads the token from AccountManager when it runs.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$8(anchorId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$7());
	}

	public static BackgroundTask<?, ?, UserMessage> getUserMessage(final String token, final long uid, final long liveid) {
		// uid goes to both tasks. The parser uses it for a second, blocking user-info lookup after
		// the reply is parsed.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$10(token, uid, liveid))
				.then(NetworkManager.sendPost()).then(new NetworkLive$9(uid));
	}

	public static BackgroundTask<?, ?, SystemNotify> addSystemnotify() {
		// Takes no arguments because the builder adds no parameters to the request.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$12())
				.then(NetworkManager.sendPost()).then(new NetworkLive$11());
	}

	public static BackgroundTask<?, ?, AnchorLive> getAnchorIsInLive(final String token, final long userId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$14(token, userId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$13());
	}

	public static BackgroundTask<?, ?, CheckUserGad> checkUsergadStatus(final String token, final long userId, final long liveId, final NetworkLive.USER_GAD gad) {
		// NetworkLive$16 takes gad first, so its argument order differs from this method's
		// signature.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$16(gad, token, userId, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$15());
	}

	/**
	 * Reads the static NetworkManager.initResponse. Any value other than SHUTUP_OPEN or
	 * SHUTUP_USER, including null, falls through to isshutup.
	 */
	static NetworkStats getShutupUrl(NetworkLive.USER_GAD gad, NetworkManager base) {
		if (gad == NetworkLive.USER_GAD.SHUTUP_OPEN)
			return new NetworkStats(NetworkManager.initResponse.live.shutupOpen);
		if (gad == NetworkLive.USER_GAD.SHUTUP_USER)
			return new NetworkStats(NetworkManager.initResponse.live.shutupUser);
		return new NetworkStats(NetworkManager.initResponse.live.isshutup);
	}

	public static BackgroundTask<?, ?, Live> stopLive(final String token, final long liveId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$18(token, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$17());
	}

	public static BackgroundTask<?, ?, Live> changeLive(final String token, final String title, final long liveId, final long brandId, final String lookId) {
		// This method lists title before liveId, but NetworkLive$20 takes liveId before title; the
		// call reorders them.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$20(token, liveId, title, brandId, lookId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$19());
	}

	public static BackgroundTask<?, ?, Live.LiveList> listLiveByFollow(final String token) {
		// Its parser saves the raw reply to the follow-mode cache before parsing it.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$22(token))
				.then(NetworkManager.sendPost()).then(new NetworkLive$21());
	}

	public static BackgroundTask<?, ?, Live.LiveList> listLiveByRecommend(final String token) {
		// Its parser stores the raw reply in the recommend-mode cache before parsing it.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$24(token))
				.then(NetworkManager.sendPost()).then(new NetworkLive$23());
	}

	public static BackgroundTask<?, ?, Live.GiftList> giftInfo(final String token) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$26(token))
				.then(NetworkManager.sendPost()).then(new NetworkLive$25());
	}

	public static BackgroundTask<?, ?, Live.GiftResponse> buyGift(final String token, final int giftId, final long liveId, final long giftAmount) {
		// giftAmount reaches the server under the key amount.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$28(token, giftId, liveId, giftAmount))
				.then(NetworkManager.sendPost()).then(new NetworkLive$27());
	}

	public static BackgroundTask<?, ?, Live.UserList> listLiveUsers(final String token, final long liveId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$30(token, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$29());
	}

	public static BackgroundTask<?, ?, Live> getLive(final String token, final long liveId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$32(token, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$31());
	}

	public static BackgroundTask<?, ?, Live> joinLive(final String token, final long liveId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$34(token, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$33());
	}

	public static BackgroundTask<?, ?, Live.HeartBeatResponse> heartBeat(final String token, final long liveId, final int isCreator) {
		// isCreator is passed through unchanged as an int.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$36(token, liveId, isCreator))
				.then(NetworkManager.sendPost()).then(new NetworkLive$35());
	}

	public static BackgroundTask<?, ?, Live.LiveResponse> buyBullet(final String token, final String message, final long liveId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$38(token, message, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$37());
	}

	/**
	 * NetworkLive.LIVE_VISIBLE defines 0 and 1 for visible; this method does not check the value.
	 */
	public static BackgroundTask<?, ?, Live> setLiveVisible(final String token, final long liveId, final int visible) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$40(token, liveId, visible))
				.then(NetworkManager.sendPost()).then(new NetworkLive$39());
	}

	public static BackgroundTask<?, ?, Live> deleteLive(final String token, final long liveId) {
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$42(token, liveId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$41());
	}

	public static BackgroundTask<?, ?, Live.LiveList> listMyLive(final String token){
		// A userId of 0 makes NetworkLive$44 omit the userId parameter, so only the token is sent.
		return listLiveByUser(token, 0);
	}
	
	public static BackgroundTask<?, ?, Live.LiveList> listLiveByUser(final String token,final long userId) {
		// A non-zero userId is added to the request, and the reply is parsed without caching.
		return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new NetworkLive$44(token, userId))
				.then(NetworkManager.sendPost()).then(new NetworkLive$43());
	}
	
}
