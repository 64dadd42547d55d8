/*
 * Registers one channel entry each for Banner, Interstitial, Splash and Video, all under the same
 * key, and copies the entry for a requested type into a caller's map.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ad type names to XinYi channel keys and the adapter class names registered for them.
 */
public class XinYiChannelFactory {

    /**
     * Built once when the class loads and only read afterwards, by injectTo.
     */
    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{

        //Banner
        List<ChannelInfo> bannerList=new ArrayList<>();
        bannerList.add(new ChannelInfo("XinYi","com.valretix.room_xinyi.platform.banner.XinYiBanner"));
        sPlatform.put("Banner",bannerList);

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        interstitialList.add(new ChannelInfo("XinYi","com.valretix.room_xinyi.platform.interstitial.XinYiInterstitial"));
        sPlatform.put("Interstitial",interstitialList);

        //Splash
        List<ChannelInfo> splashList=new ArrayList<>();
        splashList.add(new ChannelInfo("XinYi","com.valretix.room_xinyi.platform.splash.XinYiSplash"));
        sPlatform.put("Splash",splashList);

        //Video
        List<ChannelInfo> videoList=new ArrayList<>();
        videoList.add(new ChannelInfo("XinYi","com.valretix.room_xinyi.platform.video.XinYiVideo"));
        sPlatform.put("Video",videoList);

    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        if(null==map){
            return;
        }

        // Types such as Feed or Template are absent here, so they return with the map unchanged.
        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        for (ChannelInfo channel:list) {
            // Map.put replaces any earlier value under this key, so the last factory injected into
            // a shared map wins.
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
