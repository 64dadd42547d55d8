/*
 * Receives a start signal, then integer progress updates, for one request.
 */
package cn.m4399.ad.callback;

public interface ProgressListener {

  void onStart();

  void onProgress(int progress);
}
