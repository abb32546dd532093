/*
 * Holds an id, a display text and a level id for one category entry, all as text, with plain
 * accessors and Java serialization support. Its toString returns valueText, so anything that
 * renders the object through toString shows that text.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class CategoryModel implements Serializable {
    String valueId,valueText,levelId;

    public CategoryModel() {
    }

    public CategoryModel(String valueId, String valueText, String levelId) {
        this.valueId = valueId;
        this.valueText = valueText;
        this.levelId = levelId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getValueId() {
        return valueId;
    }

    public String getValueText() {
        return valueText;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    /**
     * Returns valueText, which is null after the no-argument constructor until setValueText runs.
     */
    @Override
    public String toString() {
        return valueText;
    }
}
