/*
 * Copies the single Video channel entry of this factory into a caller's map when asked for the
 * Video type; every other type has no entry and is ignored.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ad type names to Oneway channel keys and the adapter class names registered for them.
 */
public class OnewayChannelFactory {

    private static final Map<String,List<ChannelInfo>> sPlatform=new HashMap<String,List<ChannelInfo>>();

    static{

        //Video
        List<ChannelInfo> videoList=new ArrayList<>();
        videoList.add(new ChannelInfo("Oneway","com.valretix.room_oneway.platform.video.OnewayVideo"));
        sPlatform.put("Video",videoList);

    }

    /**
     * 往容器中注入平台
     */
    public static void injectTo(String key,Map map){

        if(null==map){
            return;
        }

        // A null map returns above, and any key other than Video finds no list here.
        List<ChannelInfo>list=sPlatform.get(key);

        if(null==list){
            return;
        }

        for (ChannelInfo channel:list) {
            map.put(channel.getKey(),channel.getQualifiedClassName());
        }

    }

}
