package com.melnetor.fasihims.emergencyalertpdmakp.Model;

/**
 * One entry of the website's downloads page: its title and the link to its file, null when the
 * entry has none.
 */
public class CoronaNotification {

    private String title;
    private String url;

    public CoronaNotification() {

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
