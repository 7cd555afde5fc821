// Stand-in for the GifView library (no registry serves it): an ImageView that shows the given resource.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a still image here, while the library animates the GIF.
     */
    public void setGifResource(int resId) {
        setImageResource(resId);
    }
}
