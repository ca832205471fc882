/*
 * Pairs a long URL with its shortened form. The long URL can only be set, while the short one can
 * be both set and read.
 */
package com.torbelor.tismartcab.client.domain.entities;

public class TinyUrlEntity {
    private String longUrl;
    private String shortUrl;

    public TinyUrlEntity() {
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
