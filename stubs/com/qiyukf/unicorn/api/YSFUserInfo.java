// Stand-in for the customer-service SDK's user card (com.qiyukf.unicorn.api.YSFUserInfo): the user
// id and the JSON array of user fields the app fills.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
