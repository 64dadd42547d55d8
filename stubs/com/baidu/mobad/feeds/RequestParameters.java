// Stand-in for Baidu's native request parameters (ad service, not rebuilt): its builder, taking the image size.
package com.baidu.mobad.feeds;

public class RequestParameters {
    public static class Builder {
        private final RequestParameters p = new RequestParameters();

        /**
         * Width and height are dropped here, while Baidu's builder keeps them.
         */
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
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
