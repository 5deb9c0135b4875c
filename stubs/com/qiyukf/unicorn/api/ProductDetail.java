// Stand-in for the customer-service SDK's product card (com.qiyukf.unicorn.api.ProductDetail): the
// app only passes one along with a consultation.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * Empty here, unlike the SDK's product card, which carries the product's details into the chat.
 */
public class ProductDetail implements Serializable {
    private static final long serialVersionUID = 1L;
}
