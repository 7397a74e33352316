/*
 * Shared static CallbackList instances that any code can register on or notify, plus a helper that
 * removes a callback from the lists gathered in allCallbackSets. The class is abstract and has
 * only static members, so it is never instantiated and all state lives in these fields.
 */
package com.renvivel.ycl.bc.utility;

public abstract class CallbackRegistry {
    public static final CallbackList callbackSetA = new CallbackList();
    public static final CallbackList callbackSetB = new CallbackList();
    public static final CallbackList callbackSetC = new CallbackList();
    public static final CallbackList callbackSetD = new CallbackList();
    public static final CallbackList callbackSetE = new CallbackList();
    public static final CallbackList callbackSetF = new CallbackList();
    public static final CallbackList callbackSetG = new CallbackList();
    public static final CallbackList callbackSetH = new CallbackList();
    public static final CallbackList callbackSetI = new CallbackList();
    public static final CallbackList callbackSetJ = new CallbackList();

    /** Told when the signed-in user's circles change. */
    public static final CallbackList circleCallbacks = new CallbackList();
    /** Told when the user likes or unlikes a post. */
    public static final CallbackList likeCallbacks = new CallbackList();
    /** Told when the user has created a post. */
    public static final CallbackList postCreatedCallbacks = new CallbackList();

    /**
     * Contains eight of the lists: A, B, D, E, F, G, H and I. Only these are searched by
     * removeFromAllSets.
     */
    public static final CallbackList[] allCallbackSets = {callbackSetA, callbackSetB
            , callbackSetD, callbackSetE
            , callbackSetF, callbackSetG
            , callbackSetH, callbackSetI
    };

    /**
     * Walks allCallbackSets in array order and stops at the first list that removes cb. A callback
     * registered in two of these lists is therefore removed only from the earlier one. Returns
     * false for null or when no list held it.
     */
    public static boolean removeFromAllSets(Callback cb) {
        boolean removed = false;
        for (CallbackList cl: allCallbackSets) {
            if (cl.removeCallback(cb)) {
                removed = true;
                break;
            }
        }
        return removed;
    }
}
