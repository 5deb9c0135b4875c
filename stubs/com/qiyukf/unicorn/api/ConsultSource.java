// Stand-in for the customer-service SDK's consultation source (com.qiyukf.unicorn.api.ConsultSource):
// where the user asked from, and the product shown with it.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
