// Stand-in for the banner's image loader (com.youth.banner.loader.ImageLoader): the app's loader
// (com.cyberix.framing.util.GlideImageLoader) extends it and puts each banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
