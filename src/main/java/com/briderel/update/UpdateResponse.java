/*
 * Holds one version-check reply as a plain Serializable bean of six strings with getters and
 * setters. UpdateAgent reads the download address, version and notes from it; the class itself
 * checks nothing, so any field may be null.
 */
package com.briderel.update;

import java.io.Serializable;

/**
 * 版本检查的回复。tag 为 "0" 表示有新版本，其余字段描述新版本的安装包。
 */
public class UpdateResponse implements Serializable {

    /** "0" 有新版本，其他值表示已是最新。 */
    private String tag;
    /** 新版本的版本号。 */
    private String currentVersion;
    /** 安装包地址。 */
    private String downLoadUrl;
    /** 安装包的 MD5，可以为空。 */
    private String md5Str;
    /** 下载方式，如推送触发的 "pushDown"。 */
    private String downloadType;
    /** 更新说明。 */
    private String updateContext;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * The only field that update and silentUpdate require: null or empty makes both return without
     * asking or downloading.
     */
    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getMd5Str() {
        return md5Str;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public String getUpdateContext() {
        return updateContext;
    }

    public void setUpdateContext(String updateContext) {
        this.updateContext = updateContext;
    }
}
