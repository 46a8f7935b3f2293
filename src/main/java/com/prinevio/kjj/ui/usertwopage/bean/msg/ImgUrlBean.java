package com.prinevio.kjj.ui.usertwopage.bean.msg;

/**
 * Content of an img chat message: the image's url.
 */
public class ImgUrlBean {
    public String url;
}
