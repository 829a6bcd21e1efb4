package com.fenrifen.shoppingguide.model;

import java.io.Serializable;

/**
 * One round of a timed sale: its id, the time shown for it, and its state (0 ended, 1 on now,
 * 2 not yet started) with the text shown for the state.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;
    private String status_show;

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }
}
