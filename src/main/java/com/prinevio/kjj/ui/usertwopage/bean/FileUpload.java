package com.prinevio.kjj.ui.usertwopage.bean;

/**
 * Answer of the chat image upload: code 200 with the uploaded image's url in data.
 */
public class FileUpload {
    public int code;
    public String data;
}
