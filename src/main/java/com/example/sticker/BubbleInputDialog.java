package com.example.sticker;

/**
 * Only the type of an EditImageAct field that nothing sets.
 */
public class BubbleInputDialog {
}
