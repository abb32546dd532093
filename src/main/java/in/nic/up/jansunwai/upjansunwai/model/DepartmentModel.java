/*
 * Holds one department entry as an id plus two text forms, valueText and valueTextH, with plain
 * accessors. Unlike CategoryModel it does not override toString, so rendering it through toString
 * shows the default class-and-hash form rather than either text.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class DepartmentModel implements Serializable {
    String valueId,valueText,valueTextH;

    public DepartmentModel() {
    }

    public DepartmentModel(String valueId, String valueText, String valueTextH) {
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
