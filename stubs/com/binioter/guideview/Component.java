package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Replacement for binioter guideview (not served): a view laid under the guide's target,
 * centred on it.
 */
public interface Component {
    View getView(LayoutInflater inflater);
}
