package cn.m4399.ad.api;

public final class MobileAds {
    public static final class Native {
        public enum MaterialType {Image, Video}

        public enum ActionType {Play, Browse, Download}
    }
}
