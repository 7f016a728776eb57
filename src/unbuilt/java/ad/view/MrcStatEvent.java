/*
 * Stat event tagged "mrcStat" that holds a threshold, an ended flag and a visible fraction
 * starting at 0.
 */
package ad.view;

public final class MrcStatEvent extends StatEvent {
    public final boolean ended;
    public float visibleFraction = 0.0f;
    public final float threshold;

    public MrcStatEvent(String eventType, float threshold, int statId, boolean ended, int duration) {
        super(statId, duration, "mrcStat", eventType);
        this.threshold = threshold;
        this.ended = ended;
    }
}
