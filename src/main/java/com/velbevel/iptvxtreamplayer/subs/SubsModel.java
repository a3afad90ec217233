package com.velbevel.iptvxtreamplayer.subs;

/** One plan of the subscription screen, as the billing answer gives it. */
public final class SubsModel {
    public String basePlanId;
    public String offerToken;
    public String formattedPrice;
    public String billingPeriod;
    public int recurrenceMode;
    public String subsName;
}
