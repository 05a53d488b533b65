// Stand-in for Unity Ads banners: a failed banner load (the stand-in's loads do not fail).
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
