/*
 * Keeps a fixed table from seven ad formats (Video, Banner, Splash, NativeV2, Interstitial,
 * Template, Feed) to channel entries, each a key paired with a fully qualified adapter class name.
 * injectTo copies the entries for one format into a caller-supplied map as key to class name.
 * getCheckerClassName returns the checker class as a string, so no class is loaded here.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToutiaoChannelFactory {

    /**
     * Written only by the static initialiser and read by injectTo. Each format's list keeps the
     * order in which it was added.
     */
    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{
        //Video
        List<ChannelInfo> videoList=new ArrayList<>();
        videoList.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.video.ToutiaoVideo"));
        sPlatform.put("Video",videoList);

        //Banner
        List<ChannelInfo> bannerList=new ArrayList<>();
        bannerList.add(new ChannelInfo("Toutiao_V2","com.valretix.room_toutiao.platform.banner.Toutiao2Banner"));
        bannerList.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.banner.ToutiaoBanner"));
        sPlatform.put("Banner",bannerList);

        //Splash
        List<ChannelInfo> splashList=new ArrayList<>();
        splashList.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.splash.ToutiaoSplash"));
        sPlatform.put("Splash",splashList);

        //NativeV2
        List<ChannelInfo> nativeV2List=new ArrayList<>();
        nativeV2List.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.nativead.FixedToutiaoNativeAd"));
        sPlatform.put("NativeV2",nativeV2List);

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        interstitialList.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.interstitial.ToutiaoInterstitial"));
        // One interstitial key uses a hyphen where the other keys use an underscore. Map lookups
        // match it only exactly as written.
        interstitialList.add(new ChannelInfo("Toutiao-CY","com.valretix.room_toutiao.platform.interstitial.ToutiaoVideoInterstitial"));
        interstitialList.add(new ChannelInfo("Toutiao_YS","com.valretix.room_toutiao.platform.interstitial.Toutiao_YSInterstitial"));
        interstitialList.add(new ChannelInfo("Toutiao_V2","com.valretix.room_toutiao.platform.interstitial.Toutiao2Interstitial"));

        // "Interstitial" holds four entries, the most of any format here.
        sPlatform.put("Interstitial",interstitialList);

        //Template
        List<ChannelInfo> templateList=new ArrayList<>();
        templateList.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.nativead.ExpressTTNativeAdAdapter"));

        templateList.add(new ChannelInfo("Toutiao_V2","com.valretix.room_toutiao.platform.nativead.TTDrawExpress"));
        sPlatform.put("Template",templateList);

        //Feed
        List<ChannelInfo> feedList=new ArrayList<>();
        // Feed holds three keys: a plain one and two suffixed ones. For example, injectTo("Feed",
        // m) puts three entries into m.
        feedList.add(new ChannelInfo("Toutiao_V2","com.valretix.room_toutiao.platform.feed.TTDrawFeed"));
        feedList.add(new ChannelInfo("Toutiao_V3","com.valretix.room_toutiao.platform.feed.TTExpressDrawFeed"));
        feedList.add(new ChannelInfo("Toutiao","com.valretix.room_toutiao.platform.feed.TTFeedAdAdapter"));
        sPlatform.put("Feed",feedList);
    }

    public static String getCheckerClassName(){
        return "com.valretix.room_toutiao.check.ToutiaoChecker";
    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        // A null map, or a format missing from the table, returns with no change.
        if(null==map){
            return;
        }

        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        // Puts follow list order and replace any existing value under the same key in the caller's
        // map.
        for (ChannelInfo channel:list) {
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
