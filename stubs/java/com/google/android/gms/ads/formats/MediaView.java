// Stand-in for the AdMob SDK (com.google.android.gms.ads.formats): the view that shows a native
// ad's media. A real, empty view that inflates from XML.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK's view renders the given media.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
