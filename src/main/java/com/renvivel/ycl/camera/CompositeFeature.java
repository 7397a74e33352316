/*
 * Runs a fixed list of EffectApplier tasks in order. Guava's ImmutableList.copyOf copies the list
 * once at construction and rejects null elements, so later changes to the caller's collection have
 * no effect.
 */
package com.renvivel.ycl.camera;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

abstract class CompositeFeature implements EffectApplier {
  final List<EffectApplier> tasks;

  CompositeFeature(Collection<EffectApplier> tasks) {
    this.tasks = ImmutableList.copyOf(tasks);
  }

  @Override
  public void apply() {
    for (EffectApplier task : this.tasks) {
      task.apply();
    }
  }
}
