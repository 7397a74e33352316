package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * The replies of the server's social group.
 */
public class Social extends Model
{
    public static class FindPageResponse extends Model
    {
        public ArrayList<User> users;
        public ArrayList<Look> looks;
        public ArrayList<Live> lives;
    }

    public static class userHomepage extends Model
    {
        public ArrayList<Look> looks;
        public ArrayList<Look> likeLooks;
        public ArrayList<Live> lives;
    }

    public static class BannerInfo extends Model
    {
        public int type;
        public String link;
        public String cover;
    }

    public static class BannerResponse extends Model
    {
        public ArrayList<BannerInfo> banners;
    }

    public static class PushMessage extends Model
    {
        public String msgtitle;
        public String msgtext;
        public String action;
        public String link;
    }
}
