/*
 * Single-method callback that receives a Result of type T, whether it succeeded or failed.
 */
package cn.m4399.support;

public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
