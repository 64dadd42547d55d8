package cn.m4399.ad.api;

import androidx.core.content.FileProvider;

/**
 * Shares downloaded APKs with the installer; declared with authority "&lt;package&gt;.FileProvider".
 */
public class AdFileProvider extends FileProvider {
}
