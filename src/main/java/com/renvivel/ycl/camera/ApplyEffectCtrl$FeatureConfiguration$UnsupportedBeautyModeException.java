package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.BeautyMode;

/**
 * Thrown when a configuration is prepared with a builder for another beauty mode; prepare logs it
 * at debug level.
 */
final class ApplyEffectCtrl$FeatureConfiguration$UnsupportedBeautyModeException extends IllegalStateException {
    public ApplyEffectCtrl$FeatureConfiguration$UnsupportedBeautyModeException(BeautyMode supported, BeautyMode given) {
        super("Supported BeautyMode=" + supported + ", Given BeautyMode=" + given );
    }
}
