/*
 * Groups payment response models: PaymentResponse holds a nullable errorId and errorMsg, which
 * packageResponse, statisticResponse and OrderResponse inherit next to their own fields. Package
 * describes one entry of packageResponse's list.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class Payment extends Model {

    public static class PaymentResponse extends Model {
        public Integer errorId;
        public String errorMsg;
    }

    public static class packageResponse extends PaymentResponse {
        /**
         * Starts as an empty list, unlike most list fields in these models, so iterating needs no
         * null check unless it is reassigned.
         */
        public ArrayList<Package> packages = new ArrayList<>();
    }

    public static class statisticResponse extends PaymentResponse {
        public Integer allEarnPoint;  // all earned point
        public Integer allOutlayGold; // all outlay gold
        public Integer point;
        public Integer gold;
        public Integer pointWorth;    // point worth
    }

    public static class OrderResponse extends PaymentResponse {
        public String order;
        /**
         * A primitive int, so it reads zero when unset, while the Integer fields elsewhere here
         * read null.
         */
        public int point;
        public String data;
    }

    public static class Package extends Model {
        public String desc;
        public int point;
        public String channel;
        public Integer originMoney;
        public Integer payMoney;
        public Integer id;
        public Integer gold;
        public String productId;
    }
}
