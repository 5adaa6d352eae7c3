/*
 * Records the arguments a stacked ad was shown with, so ADManager can re-show it when the entry
 * above it is hidden.
 */
package com.example.ad;

public class PosEntry {
    /**
     * Defaults used when a show call does not set these values.
     */
    public int adCount = 1;
    public float scale = 0.0F;
    public String position;
    public String placement;
    public AdChannelControl channel;

    public PosEntry(String posId, AdChannelControl channel) {
        this.placement = posId;
        this.channel = channel;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
