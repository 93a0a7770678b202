// Stand-in for the charging SDK's ad offer record: an ad service; never filled.
package com.charging.model;

import com.batmobi.Ad;

public class AdOffer {
    public String iconUrl;
    public String title;
    public String name;
    public String subtitle;
    public String description;
    public Ad batAd;
    public int type;
    public int id;
}
