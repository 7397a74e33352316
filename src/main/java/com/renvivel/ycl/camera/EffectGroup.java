package com.renvivel.ycl.camera;

import java.util.Collection;

/**
 *         Represents multiple effects to be applied together.
 */

final class EffectGroup extends CompositeFeature {

    /**
     * All given effects are applied together through CompositeFeature.
     */
    EffectGroup(Collection<EffectApplier> features) {
        super(features);
    }
}
