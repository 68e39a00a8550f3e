package com.example.demodraw;

/**
 * Only the type of a Text_Editor_Activity field that nothing sets or calls.
 */
public class DrawingView {
}
