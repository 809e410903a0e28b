/*
 * Exposes three drawable resource ids from the base package's R class as plain constants.
 */
package com.shared.base.resources;

import com.polyglot.base.R;

public final class DrawableIds {
    public static final int device_access_mic = R.drawable.device_access_mic;
    public static final int content_backspace = R.drawable.content_backspace;
    public static final int device_access_volume_on = R.drawable.device_access_volume_on;
}
