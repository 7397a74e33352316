/*
 * Base for a heart overlay that is bound to the activity's particle view, while subclasses supply
 * the event bus. registerHandlers subscribes two heart-message listeners to that bus. activeCount
 * and maxCount are static, so one cap is shared by every instance, the touch listener, the remote
 * handler and the animator listeners.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.app.Activity;

import app.events.EventBus;
import app.events.EventListener;
import app.events.message.HeartMessage;
import com.renvivel.appnav.R;
import com.pf.common.view.particle.ParticleView;

public abstract class FlyingHeartView {
    final ParticleView particleView;

    public static int maxCount=30;
    public static int activeCount=0;

    private final EventListener<HeartMessage> remoteHeartHandler = new RemoteHeartHandler(FlyingHeartView.this);

    private final EventListener<HeartMessage> heartEventAdapter = new HeartEventAdapter(FlyingHeartView.this);

    FlyingHeartView(Activity activity) {
        particleView = (ParticleView) activity.findViewById(R.id.unit_flying_heart);
    }

    /**
     * This is left for the subclass constructor to call. getEventBus reads subclass fields, and
     * those are still unassigned while this constructor runs.
     */
    final void registerHandlers() {
        getEventBus().subscribe(HeartMessage.class, remoteHeartHandler);//接收并处理收到的的心跳
        getEventBus().subscribe(HeartMessage.class, heartEventAdapter);
    }

    abstract EventBus getEventBus();
}
