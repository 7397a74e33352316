/*
 * Collects pattern, palette, color and version settings for one makeup effect and turns them into
 * an EffectApplier. A builder is made either for a TemplateEffect, in which case build() returns a
 * TemplateFeatureGroup, or for a single BeautyMode. In the single-mode case, build() checks the
 * mode against ApplyEffectCtrl.defaultBeautyModes, creates the matching FeatureConfiguration and
 * hands this builder to its prepare method. The configuration classes read the builder's
 * package-private fields directly rather than through getters.
 */
package com.renvivel.ycl.camera;

import com.google.common.collect.ImmutableList;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.TemplateItem;
import com.pf.common.d.Checks;

import java.util.Collection;
import java.util.List;

/**
 *         the builder used to collect the parameters, and dispatch proper effect configuration
 *         object to apply the collection of the features.
 */

public final class EffectConfigBuilder {
	final ApplyEffectCtrl controller;
	final BeautyMode beautyMode;
	String patternId;
	String paletteId;
	List<TemplateItem> colors;
	/**
	 * Both lookVersion and hiddenIntensity start at -1 as an unset marker. EyebrowConfiguration
	 * rejects a negative value in either field, so eyebrow builders must set both.
	 */
	float lookVersion;
	int hiddenIntensity;

	// Used to reference the target template feature to construct configurations
	private final TemplateEffect feature;

	/**
	 * Create EffectConfiguration Builder for apply FeatureGroup
	 */
	public EffectConfigBuilder(ApplyEffectCtrl controller, TemplateEffect feature) {
		this.controller = controller;
		lookVersion = -1f;
		hiddenIntensity = -1;
		this.beautyMode = null;
		this.feature = Checks.requireNonNull(feature);
	}

	/**
	 * Create a EffectConfigration Builder for apply single feature effect.
	 */
	public EffectConfigBuilder(ApplyEffectCtrl controller, BeautyMode beautyMode) {
		this.controller = controller;
		lookVersion = -1f;
		hiddenIntensity = -1;
		this.feature = null;
		this.beautyMode = Checks.requireNonNull(beautyMode);
	}

	public EffectConfigBuilder setPatternId(String patternId) {
		this.patternId = patternId;
		return this;
	}

	public EffectConfigBuilder setPaletteId(String paletteId) {
		this.paletteId = paletteId;
		return this;
	}

	public EffectConfigBuilder setColors(Collection<TemplateItem> colors) {
		// A null collection leaves colors null, which isIncomplete reports. Otherwise an immutable
		// snapshot is taken, so later changes to the caller's collection do not reach the
		// configurations.
		this.colors = colors == null ? null : ImmutableList.copyOf(colors);
		return this;
	}

	public EffectConfigBuilder setLookVersion(float lookVersion) {
		this.lookVersion = lookVersion;
		return this;
	}

	public EffectConfigBuilder setHiddenIntensity(int value) {
		this.hiddenIntensity = value;
		return this;
	}

	public EffectApplier build() {
		return feature != null ? new TemplateFeatureGroup(controller, feature) : buildConfiguration();
	}

	EffectApplier buildForBeautyMode() {
		// With a group builder beautyMode is null, so this falls back to UNDEFINED. UNDEFINED has
		// no case in createConfiguration and ends in an IllegalArgumentException reporting
		// UNDEFINED.
		BeautyMode mode = beautyMode != null ? beautyMode : BeautyMode.UNDEFINED;
		return createConfiguration(mode);
	}

	private EffectApplier buildConfiguration() {
		// The supported-mode check runs before any configuration object is created, so a mode
		// missing from defaultBeautyModes fails here even if createConfiguration has a case for
		// it.
		if (!ApplyEffectCtrl.defaultBeautyModes.contains(beautyMode)) {
			throw new IllegalArgumentException("UnsupportedEffect=" + beautyMode);
		}
		// The cast holds because createConfiguration only returns FeatureConfiguration instances.
		ApplyEffectCtrl.FeatureConfiguration featureConfig = (ApplyEffectCtrl.FeatureConfiguration) buildForBeautyMode();
		featureConfig.prepare(this);
		return featureConfig;
	}

	private ApplyEffectCtrl.FeatureConfiguration createConfiguration(BeautyMode beautyMode) {
		ApplyEffectCtrl.FeatureConfiguration featureConfig;
		switch (beautyMode != null ? beautyMode : BeautyMode.UNDEFINED) {
		case EYE_SHADOW:
			featureConfig = new EyeShadowConfiguration(controller);
			break;
		case EYE_LINES:
			featureConfig = new EyelinerConfiguration(controller);
			break;
		case EYE_LASHES:
			featureConfig = new EyelashConfiguration(controller);
			break;
		case LIP_STICK:
			featureConfig = new LipStickConfiguration(controller);
			break;
		case BLUSH:
			featureConfig = new BlushConfiguration(controller);
			break;
		case EYE_BROW:
			featureConfig = new EyebrowConfiguration(controller);
			break;
		case EYE_CONTACT:
			featureConfig = new EyeContactConfiguration(controller);
			break;
		case TEETH_WHITENER:
			featureConfig = new TeethWhitenConfiguration(controller);
			break;
		case SKIN_TONER:
			featureConfig = new FoundationConfiguration(controller);
			break;
		default:
			throw new IllegalArgumentException("UnsupportedEffect=" + beautyMode);
		}
		return featureConfig;
	}

	boolean isIncomplete() {
		// Only the four identifying values count; lookVersion and hiddenIntensity may still be -1
		// when this returns false.
		return beautyMode == null || patternId == null || paletteId == null || colors == null;
	}

	@Override
	public String toString() {
		return "ConfigurationBuilder [beautyMode=" + beautyMode + ", patternId='" + patternId
				+ "', paletteId='" + paletteId + "', colors=" + colors + ", lookVersion="
				+ lookVersion + ", hiddenIntensity=" + hiddenIntensity + "]";
	}

}
