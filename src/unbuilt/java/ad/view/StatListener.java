/*
 * Callback pair for stat events raised for a slot and for stats once sent.
 */
package ad.view;

public interface StatListener {
    void onStat(StatEventType eventType, int slotId);

    void onStatSent(StatEventType eventType);
}
