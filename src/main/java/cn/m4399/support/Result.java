package cn.m4399.support;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Result of an operation. It contains a code, a message describing the
 * result, a success flag and optional extra data ({@link #mData}).
 */
public class Result<Data> implements Serializable {
    /**
     * Kept fixed at 0 so serialized results stay readable while the field layout is unchanged.
     */
    public static final long serialVersionUID = 0L;

    /**
     * Operation success code.
     */
    public static final int SUCCESS = 0x000;

    public static final int CANCELLED = 0x001;
    public static final int PROCESSING = 0x002;
    public static final int FAILED = 0x003;
    public static final int ABORTED = 0x004;

    public static final int ERROR_ARGS = 0x00f;

    /**
     * Codes relative to network.
     */
    public static final int NETWORK_SUCCESS = 0x064;
    public static final int RESPONSE_PARSE_ERROR = 0x065;
    public static final int NETWORK_ERROR = 0x0c7;

    /**
     * Shared success instance. Marking a static field transient has no effect, since static fields
     * are never serialized.
     */
    public static final transient Result<Void> OK =
            new Result<Void>(Result.SUCCESS, true, "success");

    // Code of this result.
    private final int mCode;
    // Message to describe this result.
    private final String mMessage;
    // Extra data that can follow result.
    private transient Data mData;
    /**
     * The success flag is stored separately from mCode. Callers decide with isSuccess, not with
     * the code.
     */
    private final boolean mSuccess;

    public Result(int code, boolean success, String message) {
        this.mCode = code;
        this.mMessage = message;
        this.mSuccess = success;
    }

    /**
     * The message comes from a string resource. Before SdkContext.init it falls back to "Unknown
     * error".
     */
    public Result(int code, boolean success, int retResId) {
        this.mCode = code;
        this.mSuccess = success;

        final Context context = SdkContext.getAppContext();
        this.mMessage = context != null ? context.getString(retResId) : "Unknown error";
    }

    /**
     * mData is transient, so a serialized and restored Result returns null from getData.
     */
    public Result(int code, boolean success, String message, Data data) {
        this.mCode = code;
        this.mMessage = message;
        this.mSuccess = success;
        this.mData = data;
    }

    public Result(int code, boolean success, int retResId, Data data) {
        this.mCode = code;
        this.mSuccess = success;
        final Context context = SdkContext.getAppContext();
        this.mMessage = context != null ? context.getString(retResId) : "Unknown error";
        this.mData = data;
    }

    /**
     * Copies the code, message and flag but not the data.
     */
    public Result(Result result) {
        this.mCode = result.mCode;
        this.mMessage = result.mMessage;
        this.mSuccess = result.mSuccess;
    }

    /**
     * Code of this result.
     *
     * @return code of this result.
     */
    public int getCode() {
        return mCode;
    }

    final public Data getData() {
        return mData;
    }

    /**
     * Description of this result.
     *
     * @return message for this result.
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * Checks whether the operation succeeded.
     *
     * @return true if success, otherwise false.
     */
    public boolean isSuccess() {
        return this.mSuccess;
    }

    @Override
    @NonNull
    public String toString() {
        return "Result{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mSuccess=" + mSuccess +
                ", mData=" + mData +
                '}';
    }
}
