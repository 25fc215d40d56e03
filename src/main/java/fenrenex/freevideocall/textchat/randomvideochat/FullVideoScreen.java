/*
 * Video view that fills all the space its layout offers instead of keeping the clip's aspect
 * ratio.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullVideoScreen extends VideoView {
    public FullVideoScreen(Context context) {
        super(context);
    }

    public FullVideoScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the aspect-fitted size chosen by super with the incoming measure specs, so the
        // clip is stretched to the offered bounds.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
