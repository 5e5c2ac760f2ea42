package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Replacement for binioter guideview (not served): a view laid beside the guide's target, at
 * [getAnchor] side of it, aligned by [getFitPosition], moved by the offsets (px).
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
