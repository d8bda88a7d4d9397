/*
 * Stand-in for the Nokia UI API class com.nokia.mid.ui.FullCanvas, which Nokia phones supply and
 * no registry here serves. It only puts the canvas in full-screen mode, so the soft keys reach
 * keyPressed as -6 (left) and -7 (right).
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
