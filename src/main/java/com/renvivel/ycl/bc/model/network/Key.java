/*
 * Holds two things under Key.Init. Parameter is a lazily built, shared snapshot of app and device
 * values read from Globals; it stays null until initParameter runs, so that call must come before
 * any read. Response is a plain model tree: a few direct values plus one nested group per area,
 * each group a Model subclass with fields and no logic. Because nested names shadow outer ones,
 * types such as Post, Live, User and File inside Response mean these nested groups, not the
 * like-named model classes or java.io.File.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.appnav.Globals;
import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * Key has no members of its own and only serves as the enclosing name for Init.
 */
public class Key {

    /**
     * Init is a static nested class, so Key.Init.Parameter is reached without any Key instance.
     */
    public static class Init {

        /**
         * This field is public, static and non-final, so one instance is shared process-wide and
         * any caller can replace it. Setting it to null and calling initParameter again rebuilds
         * it from current Globals values.
         */
        public static _Parameter Parameter = null;

        public static void initParameter() {
            // The null check makes every later call keep the first instance, so calling this again
            // does not refresh values read from Globals.
            if (Parameter == null) {
                Parameter = new _Parameter();
            }
        }

        /**
         * Every field is final and set when the object is built, in declaration order, so an
         * instance is a fixed snapshot. Later changes in Globals show up only in a new instance.
         */
        public static class _Parameter {

            /**
             * Unlike the fields below, ap copies a Globals field directly rather than calling a
             * getter; either way it is read once per instance.
             */
            public final String ap = Globals.ap;
            public final String version = Globals.getAppVersion();
            public final String versionType = Globals.getVersionType();
            public final String buildNumber = Globals.getBuildNumber();
            public final String uuid = Globals.getUuid();
            public final String model = Globals.getDeviceModel();
            public final String vender = Globals.getDeviceVendor();
            public final String resolution = Globals.getResolution();
            public final String apiVersion = Globals.getApiVersion();
            public final String apnsType = Globals.getApnsType();
            public final String userAgent = Globals.getUserAgent();
        }

        /**
         * Response of network
         */
        public static class Response extends Model {

            /**
             * imgPath, actionCode and discoverTab are held directly on Response; every other field
             * holds one nested group.
             */
            public String imgPath;
            /**
             * File resolves to the nested Response.File group below; java.io.File is not imported.
             */
            public File file;
            public User user;
            public Social social;
            public Feed feed;
            /**
             * Post resolves to Response.Post below, not com.renvivel.ycl.bc.model.Post, which
             * PostsDao stores as Cache rows, because the nested name shadows the outer one.
             */
            public Post post;
            public Product product;
            public Look look;
            public Search search;
            public Message message;
            public Notify notify;
            public Circle circle;
            public Contest contest;
            public Event event;
            public Payment payment;
            /**
             * Live likewise means Response.Live, not the com.renvivel.ycl.bc.model.Live that
             * AnchorLive holds.
             */
            public Live live;
            public Campaign campaign;
            public Sys sys;
            public String actionCode;
            /**
             * This is a list of strings rather than a single String, unlike the other direct
             * values.
             */
            public ArrayList<String> discoverTab;

            /**
             * Each group is a static nested class, so it can be created without an enclosing
             * Response instance. User, like most groups, holds only public String fields.
             */
            public static class User extends Model {

                public String registerPhone;
                public String verifyPhone;
                public String changePhoneNo;
                public String changePasswordByPhoneNo;
                public String getSMSVerificationCode;
                public String checkUniqueId;
                public String usearch;
                public String signIn;
                public String signInCLByPhone;
                public String getCLAccountToken;
                public String signInCl;
                public String forgetPassword;
                /**
                 * signInCl and signInCL are two separate fields, since Java names are
                 * case-sensitive, and each holds its own value.
                 */
                public String signInCL;
                public String changeInterestBrands;
                public String listInterestBrands;
                public String createCLAccount;
                public String createCLAccountByPhone;
                public String changeEmail;
                public String blockUser;
                public String unblockUser;
                public String listBlockedUser;
                public String reportUser;
                public String bindAccount;
                public String listBinding;
                public String unbindAccount;
                public String updateUser;
                public String updateDevice;
                public String userInfo;
                public String signOut;
                public String listFollower;
                public String listFollowing;
                public String followUser;
                public String unfollowUser;
                public String isinlive;
                public String changePassword;
                public String listByType;
                public String listDefaultCover;
                public String listByLookSource;
                public String deleteUser;
                public String listByBadgeType;
            }

            public static class Event extends Model {

                public String listBrandEvent;
                public String getBrandEventInfo;
                public String joinEvent;
                public String redeemEventProd;
                public String listBeautyBuzz;
                public String getBeautyBuzzInfo;
                public String listEventUser;
                public String viewEventDetail;
                public String getReceiveUserInfo;
            }

            public static class Social extends Model {

                public String userHomepage;
                public String getBanner;
                public String findingPage;

            }

            public static class Feed extends Model {

                public String listMyFeed;
            }

            /**
             * Names repeat across groups, such as createComment here and in Product, or deletePost
             * here and in Contest. They never clash because each lives in its own class, so
             * callers must pick the right group.
             */
            public static class Post extends Model {

                public String createSubPost;
                public String deleteSubPost;
                public String listSubPost;
                public String updateSubPost;
                public String createPosts;
                public String updatePosts;
                public String queryCompletePostById;
                public String listLookPostByUser;
                public String queryPostById;
                public String createComment;
                public String createPost;
                public String updatePost;
                public String deletePost;
                public String reportInappropriate;
                public String listPostByUser;
                public String listPostByTopKeyword;
                public String listComment;
                public String deleteComment;
                public String updateComment;
                public String listLike;
                public String listTrending;
                public String shareOutToFacebook;
                public String listPostByCircle;
                public String listLikedTarget;
                public String listRelatedPost;
                public String listCircleIn;
                public String listRecircleIn;
                public String listPostByLookType;
                public String listPostPhoto;
                public String like;
                public String unlike;
                public String listHoroscope;
                public String circleInPost;
            }

            public static class Product extends Model {

                public String listPriceRange;
                public String listPriceRangAndName;
                public String listProducts;
                public String listBrands;
                public String listBrandIndexs;
                public String listTypes;
                public String queryProdStore;
                public String addToCollection;
                public String removeFromCollection;
                public String userCollection;
                public String createComment;
                public String listComment;
                public String updateComment;
                public String deleteComment;
                public String queryProdInfo;
                public String reportProdComment;
                public String queryProdInfoByBarcode;
                public String listProdByText;
                public String listProductFeatureByUser;
            }

            public static class Look extends Model {

                public String listLookByType;
                public String listLookType;
                public String lookShare;
                public String queryLookById;
                public String createLook;
                public String likeLook;
                public String addDownloadCount;
                public String listFeaturedLook;
            }

            public static class Search extends Model {

                public String listTopPostKeyword;
                public String listPostKeywordSuggestion;
                public String searchPost;
                public String listRecentKeywordByUserId;
                public String removeRecentKeywordByUserId;
                public String listTopPostTag;
                public String listPostTagSuggestion;
                public String searchPostByTag;
                public String listPeopleSuggestion;
                public String searchPeople;
                public String listCircleSuggestion;
                public String searchCircle;
            }

            public static class Message extends Model {

                public String host;
                public String sendMsg;
                public String joinRoom;
            }

            public static class Notify extends Model {

                public String listNotify;
                public String listNotifyReference;
                public String setNotifyReaded;
                public String getNotifySetting;
                public String setNotifySetting;
                public String checkNewNotify;
            }

            public static class File extends Model {

                public String uploadFile;
                public String downloadFile;
            }

            public static class Circle extends Model {
                public String listCircle;
                public String getCircleInfo;
                public String createCircle;
                public String updateCircle;
                public String deleteCircle;
                public String followCircle;
                public String unfollowCircle;
                public String listCircleByUser;
                public String listFollowerByCircle;
                public String listCircleTagGroup;
                public String listCircleType;
            }

            public static class Contest extends Model {
                public String contestList;
                public String contestInfo;
                public String createSubmission;
                public String sharePost;
                public String reportPost;
                public String deletePost;
                public String votePost;
                public String queryVoteStatus;
            }

            public static class Payment extends Model {
                public String listPackage;
                public String p2g;
                public String listP2gPackage;
                public String createOrder;
                public String createwepayorder;
                public String orderNotify;
                public String createalipayorder;
                public String statistic;
            }

            public static class Live extends Model {
                public String changeLive;
                public String createLive;
                public String stopLive;
                public String heartBeat;
                public String listLiveByFollow;
                public String listLiveByUser;
                public String joinLive;
                public String listLiveUsers;
                public String listLiveByRecommend;
                public String shareLive;
                public String getLive;
                public String setLiveVisible;
                public String deleteLive;
                public String shutupUser;
                public String shutupOpen;
                /**
                 * This isshutup is a String field of Response.Live, separate from the int isshutup
                 * in CheckUserGad.
                 */
                public String isshutup;
                public String systemnotify;
                public String livemgr;
                public String getuser;
                public String getmgruser;
                public String giftInfo;
                public String buyBullet;
                public String buyGift;

            }

            public static class Campaign extends Model {
                public String listGroup;
            }

            public static class Sys extends Model {
                public String pushDeviceInfo;
            }

            /**
             * Misc mixes a list, chatType, with plain String fields.
             */
            public static class Misc extends Model {
                public ArrayList<String> chatType;
                public String deeplink;
                public String bcWebsiteUrl;
                public String userTab;
                public String postLocale;
            }

            /**
             * These are Integer rather than int, so adLimit and adOffset can be null, which tells
             * an absent value apart from 0.
             */
            public static class FBAD extends Model {
                public Integer adLimit;
                public Integer adOffset;
            }
        }
    }
}
