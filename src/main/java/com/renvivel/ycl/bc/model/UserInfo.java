package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.Date;

/**
 * A user as the server's user group sends it.
 */
public class UserInfo extends Model implements Cache.Cacheable
{
    public long id;
    public String displayName;
    public String description;
    public Uri avatarUrl;
    public Uri avatarDetail;
    public Uri coverUrl;
    public Uri bgImageUrl;
    public String gender;
    public String birthDay;
    public String region;
    public String email;
    public String websiteUrl;
    public String address;
    public String userType;
    /**
     * The JSON text of an Attribute.
     */
    public String attribute;
    public Integer level;
    public Integer followerCount;
    public Integer followingCount;
    public Long yclLookCount;
    public Long likedTargetCount;
    public Boolean isFollowed;
    public boolean isBlocked;
    public boolean visible = true;

    /**
     * A verified user, shown with the verified badge: an anchor.
     */
    public boolean isVerified()
    {
        return "Anchor".equals(userType);
    }

    @Override
    public Long getKey()
    {
        return id;
    }

    @Override
    public String getCacheId()
    {
        return UserInfo.class.getSimpleName() + "_" + id;
    }

    @Override
    public Cache toCache()
    {
        Cache cache = new Cache();
        cache.id = getCacheId();
        cache.lastModified = new Date(System.currentTimeMillis());
        cache.type = UserInfo.class.getName();
        cache.data = toString();
        return cache;
    }

    public static class Attribute extends Model
    {
        public String city;
        public String affair;
        public ArrayList<Long> brandList;
    }

    public static class UserListResponse extends Model
    {
        public ArrayList<UserInfo> results;
        public Integer totalSize;
    }

    public static class UpdateUserResponse extends Model
    {
        public String status;
        public Long userId;
        public UserInfo userInfo;
    }

    /**
     * The reply of an SMS code request: the seconds before another code may be asked for.
     */
    public static class UserResponse extends Model
    {
        public String status;
        public int timeout;
    }

    public static class RegisterPhoneResult extends Model
    {
        public String status;
        public int timeout;
    }

    public static class VerifyResponse extends Model
    {
        public String status;
        public String accountToken;
        public UserInfo userInfo;
    }

    public static class SignInResult extends Model
    {
        public String token;
        public UserInfo userInfo;
    }
}
