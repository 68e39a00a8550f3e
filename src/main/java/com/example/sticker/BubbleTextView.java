/*
 * Holds a single editing flag set through setInEdit.
 */
package com.example.sticker;

/**
 * Only the type of an EditImageAct field that nothing sets; it keeps the edit flag it is given.
 */
public class BubbleTextView {
    boolean isInEdit;

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
    }
}
