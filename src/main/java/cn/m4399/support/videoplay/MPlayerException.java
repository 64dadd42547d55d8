package cn.m4399.support.videoplay;

/**
 * A data source or preparation the player refused.
 */
public class MPlayerException extends Exception {

    MPlayerException(Throwable cause) {
        super(String.valueOf(cause.getMessage()), cause);
    }
}
