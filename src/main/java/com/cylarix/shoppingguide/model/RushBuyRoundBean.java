/*
 * Holds one round in Gson-filled fields with getters only; the rounds route answers with a list of
 * these.
 */
package com.cylarix.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round: its time and status (0 ended, 1 running, 2 to come).
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;
    private int status;

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
