/*
 * Holds one entry as an id plus two text forms, valueText and valueTextH, with plain accessors and
 * Java serialization support.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class PalikaModel implements Serializable {
    String valueId,valueText,valueTextH;

    public PalikaModel() {
    }

    public PalikaModel(String valueId, String valueText, String valueTextH) {
        this.valueId = valueId;
        this.valueText = valueText;
        this.valueTextH = valueTextH;
    }

    public String getValueId() {
        return valueId;
    }

    public String getValueText() {
        return valueText;
    }

    public String getValueTextH() {
        return valueTextH;
    }

    /**
     * Returns valueText, so anything that renders the object by toString shows that text. After
     * the no-argument constructor it is null until setValueText runs.
     */
    @Override
    public String toString()
    {
        return valueText;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public void setValueTextH(String valueTextH) {
        this.valueTextH = valueTextH;
    }
}
