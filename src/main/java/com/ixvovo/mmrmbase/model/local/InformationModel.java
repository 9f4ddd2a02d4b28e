package com.ixvovo.mmrmbase.model.local;

/**
 * One item of an information bar (home, member home): a top and a bottom line, and the button
 * whose id says what a tap on the item opens. Getters never return null.
 */
public class InformationModel {
    private InformationElement top;
    private InformationElement bottom;
    private ButtonBean button;

    public InformationElement getTop() {
        return top == null ? (top = new InformationElement()) : top;
    }

    public void setTop(InformationElement top) {
        this.top = top;
    }

    public InformationElement getBottom() {
        return bottom == null ? (bottom = new InformationElement()) : bottom;
    }

    public void setBottom(InformationElement bottom) {
        this.bottom = bottom;
    }

    public ButtonBean getButton() {
        return button == null ? (button = new ButtonBean()) : button;
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }
}
