/*
 * Wheel item labelled by its public text field, which callers may also read directly.
 */
package i.f.a.wheel;

public class TextWheelItem implements WheelItem {
    public String text;

    public TextWheelItem(String text) {
        this.text = text;
    }

    @Override
    public String getLabel() {
        return text.toString();
    }
}
