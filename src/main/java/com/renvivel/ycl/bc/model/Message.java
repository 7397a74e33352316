/*
 * Groups response models: JoinRoomResponse pairs a download URL string with a MsgOffset, whose
 * three Long fields me, hi and lo may be null.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

public class Message extends Model {
    public static class JoinRoomResponse extends Model {
        public String downloadUrl;
        public MsgOffset msgOffset;
    }

    public static class MsgOffset extends Model {
        public Long me;
        public Long hi;
        public Long lo;

    }
}
