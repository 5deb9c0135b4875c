/*
 * Describes one payment option and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel flattens the nine fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, and that order is the only thing that pairs each
 * value with its field. The accessors just store and return values with no checks.
 */
package com.briderel.model.recharge;

import android.os.Parcel;
import android.os.Parcelable;
import com.briderel.model.BaseBean;

public class PayTypeBean extends BaseBean implements Parcelable {
    private String rechargeType;
    private String chargeName;
    /**
     * defaultIcon is an Integer object rather than an int, so it can be null; that is why it goes
     * through writeValue and readValue instead of writeInt.
     */
    private Integer defaultIcon;
    private String description;
    private String type;
    private String isNameCheck;
    private boolean checked;
    private String marketingIconType;
    private String chargeIcon;

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public Integer getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(Integer defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsNameCheck() {
        return isNameCheck;
    }

    public void setIsNameCheck(String isNameCheck) {
        this.isNameCheck = isNameCheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMarketingIconType() {
        return marketingIconType;
    }

    public void setMarketingIconType(String marketingIconType) {
        this.marketingIconType = marketingIconType;
    }

    public String getChargeIcon() {
        return chargeIcon;
    }

    public void setChargeIcon(String chargeIcon) {
        this.chargeIcon = chargeIcon;
    }

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this one is needed
     * to keep plain new PayTypeBean() working.
     */
    public PayTypeBean() {
    }

    /**
     * Each read must mirror the matching write in writeToParcel. Adding a field to one method but
     * not at the same position in the other shifts every later value into the wrong field.
     */
    protected PayTypeBean(Parcel in) {
        rechargeType = in.readString();
        chargeName = in.readString();
        defaultIcon = (Integer) in.readValue(PayTypeBean.class.getClassLoader());
        description = in.readString();
        type = in.readString();
        isNameCheck = in.readString();
        // checked travels as one byte: true is written as 1 and read back as 1 != 0, which gives
        // true, while false goes as 0 and comes back false.
        checked = in.readByte() != 0;
        marketingIconType = in.readString();
        chargeIcon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rechargeType);
        dest.writeString(chargeName);
        dest.writeValue(defaultIcon);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(isNameCheck);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(marketingIconType);
        dest.writeString(chargeIcon);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<PayTypeBean> CREATOR = new Creator<PayTypeBean>() {
        @Override
        public PayTypeBean createFromParcel(Parcel in) {
            return new PayTypeBean(in);
        }

        @Override
        public PayTypeBean[] newArray(int size) {
            return new PayTypeBean[size];
        }
    };
}
