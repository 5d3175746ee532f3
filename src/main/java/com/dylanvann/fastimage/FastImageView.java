/*
 * An ImageView subclass that carries a public, settable Glide URL alongside the view.
 */
package com.dylanvann.fastimage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.model.GlideUrl;

class FastImageView extends ImageView {

    public GlideUrl glideUrl;

    public FastImageView(Context context) {
        super(context);
    }

}
