/*
 * Keeps a fixed table from ad format ("Video", "Splash", "Interstitial") to channel entries, each
 * a key paired with an adapter class name. injectTo copies one format's entries into a caller's
 * map, and getCheckerClassName returns the checker's class name as a string.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobChannelFactory {
    /**
     * Built once in the static block and only read after that. The "Interstitial" list holds two
     * entries, the others hold one each.
     */
    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{
        //Video
        List<ChannelInfo> videoList=new ArrayList<>();
        videoList.add(new ChannelInfo("Sigmob","com.valretix.room_sigmob.platform.video.SigMobVideo"));
        sPlatform.put("Video",videoList);

        //Splash
        List<ChannelInfo> splashList=new ArrayList<>();
        splashList.add(new ChannelInfo("Sigmob","com.valretix.room_sigmob.platform.splash.SigMobSplash"));
        sPlatform.put("Splash",splashList);

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        interstitialList.add(new ChannelInfo("Sigmob_V2","com.valretix.room_sigmob.platform.interstitial.SigmobInterstitialV2"));
        interstitialList.add(new ChannelInfo("Sigmob","com.valretix.room_sigmob.platform.interstitial.SigmobInterstitial"));
        sPlatform.put("Interstitial",interstitialList);
    }

    public static String getCheckerClassName(){
        return "com.valretix.room_sigmob.check.SigmobChecker";
    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        // A null map or an unknown format leaves the map as it was.
        if(null==map){
            return;
        }

        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        // Existing map values under the same keys are replaced. For example, injectTo("Splash", m)
        // puts a single entry.
        for (ChannelInfo channel:list) {
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }
}
