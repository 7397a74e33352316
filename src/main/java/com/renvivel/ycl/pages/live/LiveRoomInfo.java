/*
 * Carries a room's identity and display fields between screens as Intent extras under fixed
 * "INTENT_KEY_" names.
 */
package com.renvivel.ycl.pages.live;

import android.content.Intent;
import android.net.Uri;

import com.renvivel.ycl.bc.model.Live;

/**
 * The room details a live screen reads from its intent. writeToIntent puts a live's fields into
 * the launch intent; fromIntent reads them back together with the intent data (the stream
 * address) and the brand cover.
 */
public class LiveRoomInfo {
    /**
     * LiveTopToolbarViewHolder compares the banner path with this value; a match keeps the
     * layout's cover.
     */
    public static final String defaultBrandCoverUrl = "assets://live_default_cover.png";

    public Long liveId;
    public long roomId;
    public String title;
    public Long brandId;
    public Long creatorId;
    public String hostName;
    public String avatarUrl;
    public String coverUrl;
    public String thumbnail;
    public String streamUrl;
    public String lookId;
    public String templateId;

    public static void writeToIntent(Live live, Intent intent) {
        // Nine extras are written. There is no brand cover or template id key here and no data
        // URI, so fromIntent gets null for those unless the launcher adds them.
        intent.putExtra("INTENT_KEY_LIVE_ID", live.liveId)
                .putExtra("INTENT_KEY_ROOM_ID", live.roomId)
                .putExtra("INTENT_KEY_TITLE", live.title)
                .putExtra("INTENT_KEY_BRAND_ID", live.brandId)
                .putExtra("INTENT_KEY_CREATOR_ID", live.creatorId)
                .putExtra("INTENT_KEY_CREATOR_NAME", live.creatorName)
                .putExtra("INTENT_KEY_CREATOR_COVER", live.creatorCover)
                .putExtra("INTENT_KEY_THUMBNAIL", live.thumbnail)
                .putExtra("INTENT_KEY_LOOK_ID", live.lookId);
    }

    public static LiveRoomInfo fromIntent(Intent intent) {
        LiveRoomInfo info = new LiveRoomInfo();
        // A missing long extra reads as 0L; for example, an intent with no brand id gives brandId
        // 0, not null. Missing strings read as null.
        info.liveId = intent.getLongExtra("INTENT_KEY_LIVE_ID", 0L);
        info.roomId = intent.getLongExtra("INTENT_KEY_ROOM_ID", 0L);
        info.title = intent.getStringExtra("INTENT_KEY_TITLE");
        info.brandId = intent.getLongExtra("INTENT_KEY_BRAND_ID", 0L);
        info.creatorId = intent.getLongExtra("INTENT_KEY_CREATOR_ID", 0L);
        info.hostName = intent.getStringExtra("INTENT_KEY_CREATOR_NAME");
        info.avatarUrl = intent.getStringExtra("INTENT_KEY_CREATOR_COVER");
        info.coverUrl = intent.getStringExtra("INTENT_KEY_BRAND_COVER_URL");
        info.thumbnail = intent.getStringExtra("INTENT_KEY_THUMBNAIL");
        info.lookId = intent.getStringExtra("INTENT_KEY_LOOK_ID");
        info.templateId = intent.getStringExtra("INTENT_KEY_TEMPLATE_ID");
        Uri data = intent.getData();
        // With no data URI, streamUrl stays null.
        info.streamUrl = data == null ? null : data.toString();
        return info;
    }
}
