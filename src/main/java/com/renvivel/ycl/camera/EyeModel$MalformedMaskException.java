/*
 * Unchecked exception whose message joins a template id with the string form of its masks, built
 * when EyeModel fills an empty slot.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.UIDataType$Mask;

import java.util.Collection;

class EyeModel$MalformedMaskException extends RuntimeException {
    public EyeModel$MalformedMaskException(String id, Collection<UIDataType$Mask> masks) {
        super(buildMessage(id, masks));
    }

    private static String buildMessage(String id, Collection<UIDataType$Mask> masks) {
        return "Possible corrupt masks: id:" + id + " masks:" + masks;
    }
}
