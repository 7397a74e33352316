package com.renvivel.ycl.template;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    /**
     * A downloaded look whose name has only def and cht shows its default name in English.
     */
    @Test
    public void downloadedLookWithoutEnglishNameShowsDefaultName() throws Exception {
        TemplateManagers.getInstance().initDatabase().get();
        File dir = Files.createTempDirectory("look_dl").toFile();
        Files.write(new File(dir, "makeup_template.xml").toPath(), ("<makeup version=\"1.0\"><preset guid=\"look_dl\" thumbnail=\"thumb.png\">"
                + "<name def=\"Natural\" cht=\"自然\"/></preset></makeup>").getBytes(StandardCharsets.UTF_8));
        TemplateManager.loadTemplate(dir.getAbsolutePath() + File.separator, "makeup_template.xml", UIDataType.SourceType.CUSTOM);

        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            assertEquals("Natural", TemplateManager.getTemplateById("look_dl").getName());
        } finally {
            Locale.setDefault(before);
        }
    }
}
