/*
 * Builds the user-group requests through a private UserRequest, which reads its URL from the user
 * section of the init reply, and a private send() that chains the manager on the limited executor,
 * the request, the POST and a JSON parser. Follow, unfollow, block and unblock share relate(),
 * which picks the endpoint from an operation string and turns the parsed reply into Void.
 * Follower, following and blocked lists share list(), which picks the endpoint from a
 * UserListType. No state is kept between calls; each public method returns a new task chain.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.UserInfo;

import java.util.Locale;

/**
 * Builds the requests of the server's user group: phone registration, user info, profile update,
 * follow, block, the user lists and search.
 */
public class NetworkUser
{
    /**
     * In list() only FOLLOWER and FOLLOWING have their own endpoint; any other value there goes to
     * listBlockedUser.
     */
    public enum UserListType
    {
        FOLLOWER, FOLLOWING, BLOCKED_LIST, SEARCH_DEFAULT, SEARCH_RESULT, MANAGERS_LIST
    }

    /**
     * The request errors are HTTP statuses; this turns one into the text shown after a message.
     */
    public static class ErrorCode
    {
        public static String toErrorString(int code)
        {
            // For example, 404 gives " (404)", with the leading space so the text can be appended
            // to a message; Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, " (%d)", code);
        }
    }

    /**
     * Shared reply type of createCLAccount and signInCL: status carries the outcome text, and
     * result carries the sign-in data.
     */
    public static class CreateCLAccountResult extends Model
    {
        public String status;
        public UserInfo.SignInResult result;
    }

    /**
     * The request stage of one operation: reads its URL from the user group of the init reply, or
     * reports E_NOT_INITIALIZED when the server gave none.
     */
    private abstract static class UserRequest extends BackgroundTask<NetworkManager, Void, NetworkStats>
    {
        @Override
        protected NetworkStats doInBackground(NetworkManager manager)
        {
            String url = url(NetworkManager.initResponse.user);
            // Returning null after reportError ends the request here, so addParams never runs
            // without a URL.
            if (url == null)
            {
                reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                return null;
            }
            // The stats object is built with the URL first, filled by addParams, and becomes the
            // input of sendPost.
            NetworkStats stats = new NetworkStats(url);
            addParams(stats);
            return stats;
        }

        /**
         * Subclasses return one field of the user section; a null field ends the chain with
         * E_NOT_INITIALIZED.
         */
        abstract String url(Key.Init.Response.User user);

        abstract void addParams(NetworkStats stats);
    }

    /**
     * The parser stage: a missing reply reports -2147483645 and yields null.
     */
    private static <T extends Model> BackgroundTask<String, Void, T> parse(final Class<T> type)
    {
        // Unlike NetworkRequest.send, there is no Void case here and type must extend Model, which
        // is why relate parses as Model.class and drops the result afterwards.
        return new BackgroundTask<String, Void, T>()
        {
            @Override
            protected T doInBackground(String reply)
            {
                if (reply == null)
                {
                    // The code is reported as is, and null flows on as the result.
                    reportError(-2147483645);
                    return null;
                }
                return Model.parseFromJSON(type, reply);
            }
        };
    }

    private static <T extends Model> BackgroundTask<?, ?, T> send(UserRequest request, Class<T> type)
    {
        // The order is needed because each stage takes the previous stage's output: the manager,
        // then the NetworkStats, then the reply text, then the parsed model.
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(request)
                .then(NetworkManager.sendPost()).then(parse(type));
    }

    /**
     * Asks the server to send a verification code to the phone.
     */
    public static BackgroundTask<?, ?, UserInfo.RegisterPhoneResult> registerPhone(final String region, final String countryCode, final String phone)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.registerPhone; }

            void addParams(NetworkStats stats)
            {
                // region is sent next to countryCode and phone; verifyPhone later sends
                // countryCode and phone again, but not region.
                stats.addParam("region", region);
                stats.addParam("countryCode", countryCode);
                stats.addParam("phone", phone);
            }
        }, UserInfo.RegisterPhoneResult.class);
    }

    /**
     * Checks the code sent to the phone; the reply carries the account token.
     */
    public static BackgroundTask<?, ?, UserInfo.VerifyResponse> verifyPhone(final String phone, final String countryCode, final String code)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.verifyPhone; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("phone", phone);
                stats.addParam("countryCode", countryCode);
                stats.addParam("code", code);
            }
        }, UserInfo.VerifyResponse.class);
    }

    /**
     * Takes only the phone number, with no country code, unlike registerPhone and verifyPhone.
     */
    public static BackgroundTask<?, ?, UserInfo.UserResponse> getSMSVerificationCode(final String phone)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.getSMSVerificationCode; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("phone", phone);
            }
        }, UserInfo.UserResponse.class);
    }

    /**
     * Signs in the phone that verifyPhone checked, with the account token it gave.
     */
    public static BackgroundTask<?, ?, UserInfo.SignInResult> signInCLByPhone(final String phone, final String accountToken)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.signInCLByPhone; }

            void addParams(NetworkStats stats)
            {
                // The phone goes again together with accountToken in place of the code.
                stats.addParam("phone", phone);
                stats.addParam("accountToken", accountToken);
            }
        }, UserInfo.SignInResult.class);
    }

    /**
     * Creates an e-mail account; the reply's status is OK (signed in) or WaitValidate.
     */
    public static BackgroundTask<?, ?, CreateCLAccountResult> createCLAccount(final String email, final String password, final String region)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.createCLAccount; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("email", email);
                // The password is added unchanged by this method.
                stats.addParam("password", password);
                stats.addParam("region", region);
            }
        }, CreateCLAccountResult.class);
    }

    /**
     * Parsed into the same CreateCLAccountResult as createCLAccount, so its status and result are
     * read the same way.
     */
    public static BackgroundTask<?, ?, CreateCLAccountResult> signInCL(final String email, final String password)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.signInCL; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("email", email);
                stats.addParam("password", password);
            }
        }, CreateCLAccountResult.class);
    }

    /**
     * The reply is parsed as a plain Model, so only success or a reported error reaches the
     * caller.
     */
    public static BackgroundTask<?, ?, Model> changePassword(final String token, final String oldPassword, final String newPassword)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.changePassword; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("oldPassword", oldPassword);
                stats.addParam("newPassword", newPassword);
            }
        }, Model.class);
    }

    /**
     * Ends the token's session on the server; pushClientId names the device that stops receiving
     * pushes.
     */
    public static BackgroundTask<?, ?, Model> signOut(final String token, final String pushClientId)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.signOut; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                // The server parameter is named clientId, while the argument is pushClientId.
                stats.addParam("clientId", pushClientId);
            }
        }, Model.class);
    }

    /**
     * The user targetId as the user curUserId sees it (whether they follow or block them).
     */
    public static BackgroundTask<?, ?, UserInfo> userInfo(final long targetId, final Long curUserId, final String token)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.userInfo; }

            void addParams(NetworkStats stats)
            {
                // targetId is required, while curUserId and token are boxed or reference values
                // that callers may leave null.
                stats.addParam("targetId", targetId);
                stats.addParam("curUserId", curUserId);
                stats.addParam("token", token);
            }
        }, UserInfo.class);
    }

    /**
     * Sends only the arguments that are not null; avatar and cover are ids of uploaded files.
     */
    public static BackgroundTask<?, ?, UserInfo.UpdateUserResponse> updateUser(final String token, final String displayName, final String description, final Long avatar, final Long cover, final String gender, final String birthDay, final String region, final String attribute, final String email, final String websiteUrl, final String uniqueId, final String name, final String phone, final String address)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.updateUser; }

            void addParams(NetworkStats stats)
            {
                // token is added unconditionally; the null checks below apply only to the profile
                // fields.
                stats.addParam("token", token);
                // names and values are parallel arrays: the name at index i goes with the value at
                // index i, so both must change together and in the same order.
                String[] names = {"displayName", "description", "gender", "birthDay", "region", "attribute", "email", "websiteUrl", "uniqueId", "name", "phone", "address"};
                String[] values = {displayName, description, gender, birthDay, region, attribute, email, websiteUrl, uniqueId, name, phone, address};
                // For example, displayName "Ann" with every other field null sends only token and
                // displayName; an empty string is not null, so it is still sent.
                for (int i = 0; i < names.length; i++)
                {
                    if (values[i] != null)
                        stats.addParam(names[i], values[i]);
                }
                // avatar and cover are Longs and cannot sit in the String array, hence their own
                // checks after the loop.
                if (avatar != null)
                    stats.addParam("avatar", avatar);
                if (cover != null)
                    stats.addParam("cover", cover);
            }
        }, UserInfo.UpdateUserResponse.class);
    }

    public static BackgroundTask<?, ?, Void> followUser(final String token, final long targetId)
    {
        // The four follow and block methods differ only in the operation string handed to relate.
        return relate(token, targetId, "followUser");
    }

    public static BackgroundTask<?, ?, Void> unfollowUser(final String token, final long targetId)
    {
        return relate(token, targetId, "unfollowUser");
    }

    public static BackgroundTask<?, ?, Void> blockUser(final String token, final long targetId)
    {
        return relate(token, targetId, "blockUser");
    }

    public static BackgroundTask<?, ?, Void> unblockUser(final String token, final long targetId)
    {
        return relate(token, targetId, "unblockUser");
    }

    private static BackgroundTask<?, ?, Void> relate(final String token, final long targetId, final String operation)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user)
            {
                // Any string other than the first three falls to default and goes to unblockUser.
                switch (operation)
                {
                    case "followUser": return user.followUser;
                    case "unfollowUser": return user.unfollowUser;
                    case "blockUser": return user.blockUser;
                    default: return user.unblockUser;
                }
            }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("targetId", targetId);
            }
        }, Model.class).then(new BackgroundTask<Model, Void, Void>()
        {
            // The reply holds only a status; callers (e.g. UnblockCallback) take no result.
            @Override
            protected Void doInBackground(Model reply)
            {
                // Dropping the Model reply lets the public methods return Void.
                return null;
            }
        });
    }

    public static BackgroundTask<?, ?, UserInfo.UserListResponse> listFollower(final long userId, final Long curUserId, final String token, final int offset, final int limit)
    {
        return list(userId, curUserId, token, offset, limit, UserListType.FOLLOWER);
    }

    public static BackgroundTask<?, ?, UserInfo.UserListResponse> listFollowing(final long userId, final Long curUserId, final String token, final int offset, final int limit)
    {
        return list(userId, curUserId, token, offset, limit, UserListType.FOLLOWING);
    }

    public static BackgroundTask<?, ?, UserInfo.UserListResponse> listBlockedUser(final long userId, final int offset, final int limit)
    {
        // The blocked list passes null for curUserId and token.
        return list(userId, null, null, offset, limit, UserListType.BLOCKED_LIST);
    }

    private static BackgroundTask<?, ?, UserInfo.UserListResponse> list(final long userId, final Long curUserId, final String token, final int offset, final int limit, final UserListType type)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user)
            {
                // FOLLOWER maps to listFollower and FOLLOWING to listFollowing; anything else,
                // BLOCKED_LIST included, maps to listBlockedUser.
                return type == UserListType.FOLLOWER ? user.listFollower : type == UserListType.FOLLOWING ? user.listFollowing : user.listBlockedUser;
            }

            void addParams(NetworkStats stats)
            {
                // All five parameters are added whatever the list type, so the nulls from
                // listBlockedUser reach addParam too.
                stats.addParam("userId", userId);
                stats.addParam("curUserId", curUserId);
                stats.addParam("token", token);
                stats.addParam("offset", offset);
                stats.addParam("limit", limit);
            }
        }, UserInfo.UserListResponse.class);
    }

    /**
     * Users of one user type (e.g. "LiveBrand"), paged.
     */
    public static BackgroundTask<?, ?, UserInfo.UserListResponse> listByType(final Long curUserId, final int offset, final int limit, final String type)
    {
        return send(new UserRequest()
        {
            String url(Key.Init.Response.User user) { return user.listByType; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("curUserId", curUserId);
                stats.addParam("offset", offset);
                stats.addParam("limit", limit);
                // The type argument is sent under the name userType, after the paging values.
                stats.addParam("userType", type);
            }
        }, UserInfo.UserListResponse.class);
    }

    public static BackgroundTask<?, ?, UserInfo.UserListResponse> userSearch(final String token, final String keyword, final UserListType listType)
    {
        return send(new UserRequest()
        {
            // Reads the usearch field and sends token and keyword; the reply is parsed as the same
            // UserListResponse as the list operations.
            String url(Key.Init.Response.User user) { return user.usearch; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("keyword", keyword);
            }
        }, UserInfo.UserListResponse.class);
    }
}
