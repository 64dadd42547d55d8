/*
 * Holds a static table from five ad type names to one channel entry each and copies the entry for
 * a requested type into a caller's map. Each entry uses the same channel key.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ad type names to QYS channel keys and the adapter class names registered for them.
 */
public class QYSChannelFactory {

    /**
     * The lists are filled once in the static block and are not changed afterwards in this class.
     */
    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{

        //Banner
        List<ChannelInfo> bannerList=new ArrayList<>();
        bannerList.add(new ChannelInfo("QYS","com.valretix.room_qys.platfom.banner.QYSBanner"));
        sPlatform.put("Banner",bannerList);

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        interstitialList.add(new ChannelInfo("QYS","com.valretix.room_qys.platfom.interstitial.QYSInterstitial"));
        sPlatform.put("Interstitial",interstitialList);

        //Splash
        List<ChannelInfo> splashList=new ArrayList<>();
        splashList.add(new ChannelInfo("QYS","com.valretix.room_qys.platfom.splash.QYSSplash"));
        sPlatform.put("Splash",splashList);

        //Video
        List<ChannelInfo> videoList=new ArrayList<>();
        videoList.add(new ChannelInfo("QYS","com.valretix.room_qys.platfom.video.QYSVideo"));
        sPlatform.put("Video",videoList);

        //Template
        List<ChannelInfo> templateList=new ArrayList<>();
        templateList.add(new ChannelInfo("QYS","com.valretix.room_qys.platfom.template.QYSTemplate"));
        sPlatform.put("Template",templateList);

    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        // A null map, or a type with no entry here, makes the call do nothing.
        if(null==map){
            return;
        }

        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        for (ChannelInfo channel:list) {
            // Map.put replaces any earlier value under this key, so the last factory injected into
            // a shared map decides the class name.
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
