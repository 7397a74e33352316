package com.renvivel.ycl.template;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateEffectTest {

    /**
     * A built-in look reports the DEFAULT source (the live toolbar hides collecting for it), and
     * the eye shadow's n-th colour is drawn on the pattern's mask n.
     */
    @Test
    public void builtinLookSourceAndEyeShadowMaskNumbers() throws Exception {
        TemplateManagers.getInstance().initDatabase().get();

        List<TemplateEffect> looks = TemplateManager.getLooks(new UIDataType.SourceType[] { UIDataType.SourceType.DEFAULT });
        assertEquals(UIDataType.SourceType.DEFAULT, looks.get(0).getSourceType());
        List<Integer> maskNumbers = new ArrayList<>();
        for (TemplateEffect look : looks)
            for (BeautyLook beautyLook : look.getBeautyLooks())
                if (beautyLook.getBeautyMode() == BeautyMode.EYE_SHADOW)
                    for (TemplateItem item : beautyLook.getItems())
                        maskNumbers.add(item.getMaskNumber());
        assertEquals(List.of(1, 2), maskNumbers);
    }
}
