package com.altetec.lucky.data.bean;

/** One page of the first-run guide: its image. */
public class GuideBean {
    /**
     * The page image's id, 0 until setId is called.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
