// Stand-in for com.wang.avi:library, which no registry serves here: the loading indicator is a
// plain view that shows its background while visible.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
