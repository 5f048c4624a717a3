/*
 * Provides a fixed set of four information channels, each with a title, an icon resource and a
 * code. The channels are built into one static list on the first call to getChannels or
 * findByCode. initChannels returns early once the list has entries, so it builds them only once
 * for the class.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;

import java.util.ArrayList;
import java.util.List;

public class InfoChannel {
    /**
     * No channel built here uses this code, so findByCode(DEFAULT_CODE) returns null.
     */
    public static final String DEFAULT_CODE = "0";

    public static final String NEWS_CODE = "NEWS";
    public static final String GOSSIP_CODE = "GOSSIP";
    public static final String FESTIVAL_CODE = "FESTIVAL";
    public static final String VIP_CODE = "VIP";
    public String title;
    public String description;
    public String code;
    public int iconRes;
    public int order;

    private static List<InfoChannel> channels = new ArrayList<>(4);

    /**
     * Returns the shared static list itself, so a caller's changes to it show up in every later
     * call.
     */
    public static List<InfoChannel> getChannels() {
        initChannels();
        return channels;
    }

    /**
     * Scans the channels in order and compares each code with equals; every channel has a code
     * set, so a null or unknown fromTab just gives null.
     */
    public static InfoChannel findByCode(String fromTab) {
        initChannels();
        for (InfoChannel channel : channels) {
            if (channel.code.equals(fromTab)) {
                return channel;
            }
        }
        return null;
    }

    static void initChannels() {
        if (channels.size() > 0) {
            return;
        }
        // The order of the adds sets the order of getChannels: news, gossip, festival, then vip.
        // News and gossip share one icon resource.
        InfoChannel news = new InfoChannel();
        news.iconRes = R.string.iconf_zhongbangxinwen;
        news.title = "重磅新闻";
        news.code = NEWS_CODE;
        channels.add(news);

        InfoChannel gossip = new InfoChannel();
        gossip.iconRes = R.string.iconf_zhongbangxinwen;
        gossip.title = "娱乐八卦";
        gossip.code = GOSSIP_CODE;
        channels.add(gossip);

        InfoChannel festival = new InfoChannel();
        festival.iconRes = R.string.iconf_jierizhuanti;
        festival.title = "节日专题";
        festival.code = FESTIVAL_CODE;
        channels.add(festival);

        InfoChannel vip = new InfoChannel();
        vip.iconRes = R.string.iconf_vipzhuanti;
        vip.title = "VIP专刊";
        vip.code = VIP_CODE;
        channels.add(vip);

    }

}
