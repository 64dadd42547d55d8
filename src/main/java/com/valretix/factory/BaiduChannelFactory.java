/*
 * Fills a caller's map for one ad type with this factory's channel keys and adapter class names.
 * The mapping comes from a static table that is built once when the class loads. injectTo looks up
 * the type name, and a hit copies each channel's key and qualified class name into the map.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ad type names to Baidu channel keys and the adapter class names registered for them.
 */
public class BaiduChannelFactory {

    /**
     * Maps an ad type name to the channels registered for it. Every type here has one entry, and
     * all of them use the same channel key.
     */
    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{

        //Banner
        List<ChannelInfo> bannerList=new ArrayList<>();
        bannerList.add(new ChannelInfo("Baidu","com.valretix.room_baidu.platform.banner.BaiduBanner"));
        sPlatform.put("Banner",bannerList);

        //Splash
        List<ChannelInfo> splashList=new ArrayList<>();
        splashList.add(new ChannelInfo("Baidu","com.valretix.room_baidu.platform.splash.BaiduSplash"));
        sPlatform.put("Splash",splashList);

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        interstitialList.add(new ChannelInfo("Baidu","com.valretix.room_baidu.platform.interstitial.BaiduInterstitial"));
        sPlatform.put("Interstitial",interstitialList);

        //Feed
        List<ChannelInfo> feedList=new ArrayList<>();
        feedList.add(new ChannelInfo("Baidu","com.valretix.room_baidu.platform.feed.BaiduFeed"));
        sPlatform.put("Feed",feedList);

        //NativeV2
        List<ChannelInfo> nativeV2List=new ArrayList<>();
        // NativeV2 and Template share a channel key but name different adapters. They sit in
        // different type lists, so one injectTo call never puts both.
        nativeV2List.add(new ChannelInfo("Baidu","com.valretix.room_baidu.platform.nativead.FixedBaiduNativeAd"));
        sPlatform.put("NativeV2",nativeV2List);

        //Template
        List<ChannelInfo> templateList=new ArrayList<>();
        templateList.add(new ChannelInfo("Baidu","com.valretix.room_baidu.platform.nativead.BaiduTemplate"));
        sPlatform.put("Template",templateList);

    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        // A null map, or a type with no entry here, leaves the call with no effect.
        if(null==map){
            return;
        }

        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        for (ChannelInfo channel:list) {
            // Map.put replaces any value already stored under the same key, so when several
            // factories fill one map with the same key, the last one wins.
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
