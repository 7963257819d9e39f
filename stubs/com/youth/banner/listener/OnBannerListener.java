// Stand-in for the banner's click listener (com.youth.banner.listener.OnBannerListener): told the
// position of the tapped image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
