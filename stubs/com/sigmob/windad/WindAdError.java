// Stand-in for Sigmob's error (ad service, not rebuilt): code and message.
package com.sigmob.windad;

public class WindAdError {
    private final int code;
    private final String message;

    public WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindAdError{" + code + ", " + message + "}";
    }
}
