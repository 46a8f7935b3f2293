package com.prinevio.kjj.ui.usertwopage.bean;

/**
 * 模块开关: whether quotes are shown for this channel, and whether the alternative icon is used.
 */
public class ModlSwitchBean {
    private boolean channelConntroller;
    private boolean switchIcon;

    public boolean isChannelConntroller() {
        return channelConntroller;
    }

    public boolean isSwitchIcon() {
        return switchIcon;
    }
}
