/*
 * Bundles what is recorded about one failed exchange: request and response headers, the url, the
 * body, a type and an error text. Each is a String with plain accessors and is null until set.
 */
package com.briderel.model;

public class ErrorInfoCollectBean extends BaseBean {
    /**
     * Each header set is a single String, so whatever joins several headers into one text must do
     * so before calling the setter.
     */
    private String requestHeader;
    private String responseHeader;
    private String url;
    private String body;
    /**
     * Free text; nothing here restricts it to a fixed set of values.
     */
    private String type;
    private String errorInfo;

    public String getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public String getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
