/*
 * Carries a push's type and url, both set once by the constructor and only read afterwards; being
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.cylarix.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * What a push hands to a page: its type and the url (or key) it points at.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;

    public IntentDataBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
