/*
 * Keeps a fixed table that maps an ad format name ("Video", "Interstitial", "Template",
 * "NativeV2") to channel entries. Each entry pairs a channel key with the fully qualified name of
 * an adapter class. injectTo copies one format's entries into a caller's map as key to class name,
 * and getCheckerClassName returns a checker class name. Classes are given only as strings, so
 * nothing here loads them.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaishouChannelFactory {

    /**
     * Filled once in the static block and only read afterwards. Each list keeps its insertion
     * order.
     */
    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{

        //Video
        List<ChannelInfo> videoList=new ArrayList<>();
        videoList.add(new ChannelInfo("Kuaishou_V2","com.valretix.room_kuaishou.platform.video.KuaiShouVideoV2"));
        videoList.add(new ChannelInfo("Kuaishou","com.valretix.room_kuaishou.platform.video.KuaiShouVideo"));
        sPlatform.put("Video",videoList);

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        interstitialList.add(new ChannelInfo("Kuaishou","com.valretix.room_kuaishou.platform.interstitial.KuaiShouIntestitial"));
        interstitialList.add(new ChannelInfo("Kuaishou_CY_V2","com.valretix.room_kuaishou.platform.interstitial.KuaiShou_CYInterstitialV2"));
        interstitialList.add(new ChannelInfo("Kuaishou_CY","com.valretix.room_kuaishou.platform.interstitial.KuaiShou_CYInterstitial"));
        sPlatform.put("Interstitial",interstitialList);

        //Template
        List<ChannelInfo> templateList=new ArrayList<>();
        templateList.add(new ChannelInfo("Kuaishou","com.valretix.room_kuaishou.platform.natived.KuaiShouTemplateAd"));
        sPlatform.put("Template",templateList);

        //NativeV2
        List<ChannelInfo> nativeV2List=new ArrayList<>();
        nativeV2List.add(new ChannelInfo("Kuaishou","com.valretix.room_kuaishou.platform.natived.KuaiShouNativeV2"));
        sPlatform.put("NativeV2",nativeV2List);

    }

    public static String getCheckerClassName(){

        return "com.valretix.room_kuaishou.check.KuaiShouCheck";

    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        // A null map, or a format with no entry (any key besides the four above), returns without
        // changing anything.
        if(null==map){
            return;
        }

        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        // Entries are put in list order and overwrite any value the map already holds for the same
        // key. For example, injectTo("Interstitial", m) adds three entries.
        for (ChannelInfo channel:list) {
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
