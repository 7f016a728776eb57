/*
 * Stat event carrying a current and a previous float progress value, both printed by toString.
 */
package ad.view;

public final class ProgressStat extends StatEvent {

    public float value;
    public float prevValue;


    @Override
    public final String toString() {
        return "ProgressStat{" +
                "value=" + value +
                ", pvalue=" + prevValue +
                '}';
    }

    public ProgressStat(String type, String url) {
        super(type, url);
    }
}
