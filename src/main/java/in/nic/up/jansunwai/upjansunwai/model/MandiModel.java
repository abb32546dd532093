/*
 * Holds one entry as an id plus two text forms, valueText and valueTextH, with plain accessors,
 * the same shape as DepartmentModel and PalikaModel. Without a toString override, rendering it
 * directly shows the default class-and-hash form.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class MandiModel implements Serializable {
    String valueId,valueText,valueTextH;

    public MandiModel() {
    }

    public MandiModel(String valueId, String valueText, String valueTextH) {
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
