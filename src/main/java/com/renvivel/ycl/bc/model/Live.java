package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * A live broadcast as the server's live group sends it.
 */
public class Live extends Model
{
    public Long liveId;
    public long roomId;
    public String title;
    public Long brandId;
    public Long creatorId;
    public String creatorName;
    public String creatorCover;
    public String lookId;
    /**
     * 2 (and -9999) mark an ended live that plays back from lookbackAddr.
     */
    public int status;
    public Uri streamAddr;
    public Uri pushAddr;
    public Uri lookbackAddr;
    public String thumbnail;
    public String createTime;
    /**
     * Seconds until the live should be fetched again.
     */
    public Long expireTime;
    public Long totalUsers;
    public Long totalTickets;
    public Long livetotalticket;
    /**
     * 1 shown to everyone, 0 secret (NetworkLive.LIVE_VISIBLE).
     */
    public int visible = 1;

    @Override
    public Long getKey()
    {
        return liveId;
    }

    public static class LiveList extends Model
    {
        public ArrayList<Live> lives;
        /**
         * Ended lives that can be played back.
         */
        public ArrayList<Live> lookbacks;
    }

    public static class Gift extends Model implements Comparable<Gift>
    {
        public int id;
        public String name;
        public int type;
        public String icon;
        public String image;
        public Long gold;
        public Long exp;

        @Override
        public int compareTo(Gift other)
        {
            return Integer.compare(id, other.id);
        }
    }

    public static class GiftList extends Model
    {
        public ArrayList<Gift> gifts;
    }

    /**
     * The buyer's gold left after a gift.
     */
    public static class GiftResponse extends Model
    {
        public Long gold;
    }

    public static class HeartBeatResponse extends Model
    {
        public Integer nextTimeout;
    }

    public static class LiveResponse extends Model
    {
        public Integer errorId;
    }

    public static class UserList extends Model
    {
        public ArrayList<User> users;
        public Long expireTime;
    }
}
