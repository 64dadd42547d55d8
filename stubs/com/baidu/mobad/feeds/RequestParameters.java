// Stand-in for Baidu's native request parameters (ad service, not rebuilt): the image size asked for.
package com.baidu.mobad.feeds;

public class RequestParameters {
    public int width;
    public int height;

    public static class Builder {
        private final RequestParameters p = new RequestParameters();

        public Builder setWidth(int width) {
            p.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            p.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return p;
        }
    }
}
