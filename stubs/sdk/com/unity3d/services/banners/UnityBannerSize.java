// Stand-in for Unity Ads banners: the banner's size in pixels.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
