/*
 * Holds a static table from ad type name to channel entries and copies the entries for one type
 * into a caller's map. Interstitial is the only type here with more than one entry.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ad type names to GDT channel keys and the adapter class names registered for them.
 */
public class GDTChannelFactory {

    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{

        //Interstitial
        List<ChannelInfo> interstitialList=new ArrayList<>();
        // These two entries use different keys, so injecting Interstitial adds two mappings.
        interstitialList.add(new ChannelInfo("GDT_YS","com.valretix.room_gdt.platform.interstitial.GDT_YSInterstitial"));
        interstitialList.add(new ChannelInfo("GDT_V2","com.valretix.room_gdt.platform.interstitial.GDT2Interstitial"));
        sPlatform.put("Interstitial",interstitialList);

        //Splash
        List<ChannelInfo> splashList=new ArrayList<>();
        splashList.add(new ChannelInfo("GDT","com.valretix.room_gdt.platform.splash.GDTSplash"));
        sPlatform.put("Splash",splashList);

        //NativeV2
        List<ChannelInfo> nativeV2List=new ArrayList<>();
        nativeV2List.add(new ChannelInfo("GDT","com.valretix.room_gdt.platform.nativead.FixedGDTNativeAd"));
        sPlatform.put("NativeV2",nativeV2List);

    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        if(null==map){
            return;
        }

        // A type with no entry here, such as Banner, returns with the map unchanged.
        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        for (ChannelInfo channel:list) {
            // Map.put replaces any value already stored under the same key.
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
