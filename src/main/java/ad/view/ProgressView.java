/*
 * Controls a progress indicator's visibility, color, maximum time and current time.
 */
package ad.view;

public interface ProgressView {
    void setVisible(boolean visible);

    void setColor(int color);

    void setMaxTime(float value);

    void setTimeChanged(float value);

}
