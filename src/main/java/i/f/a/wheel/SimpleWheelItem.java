/*
 * Wheel item whose label is the text given to its constructor, returned as is.
 */
package i.f.a.wheel;

/**
 * 简单的 Item，传入一个标签即可
 *
 */
public class SimpleWheelItem implements WheelItem {
    public String text;

    public SimpleWheelItem(String text) {
        this.text = text;
    }

    @Override
    public String getLabel() {
        return text;
    }
}
