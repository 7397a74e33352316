/*
 * Carries two notification counts as primitive longs that default to zero, plus a PostBase
 * attachment file.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

public class NotificationNew extends Model {
    public long countFriend;
    public long countYou;
    public PostBase.PostAttachmentFile file;
}
