package com.zalsadex.curvetext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainPathTest {
    @Test
    public void typedTextOpensEditImageAct() {
        EditImageAct edit = Flow.editImageAct("Hello");
        assertNotNull(Utilsa.croppy);
    }
}
