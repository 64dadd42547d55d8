/*
 * Fires a stat GET whose reply only gets logged.
 */
package com.elvatix.adunion.stat;

import vendor.common.base.net.HttpClient;

class StatRequester {

    public static void send(String url) {
        HttpClient.getInstance().get(url, new StatCallback());

    }

}
