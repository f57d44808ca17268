// Stand-in for the Kakao map SDK's LabelLayer: keeps its labels by id.
package com.kakao.vectormap.label;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LabelLayer {
    private final String layerId;
    private final Map<String, Label> labels = new LinkedHashMap<>();
    private boolean visible = true;

    LabelLayer(String layerId) {
        this.layerId = layerId;
    }

    public String getLayerId() {
        return layerId;
    }

    public synchronized Label addLabel(LabelOptions options) {
        Label label = new Label(this, options);
        labels.put(label.getLabelId(), label);
        return label;
    }

    public Label[] addLabels(List<LabelOptions> options) {
        Label[] added = new Label[options.size()];
        for (int i = 0; i < added.length; i++) added[i] = addLabel(options.get(i));
        return added;
    }

    public synchronized Label getLabel(String labelId) {
        return labels.get(labelId);
    }

    public synchronized List<Label> getAllLabels() {
        return new ArrayList<>(labels.values());
    }

    public synchronized int getLabelCount() {
        return labels.size();
    }

    public synchronized void remove(Label label) {
        if (labels.get(label.getLabelId()) == label) labels.remove(label.getLabelId());
    }

    public synchronized void removeAll() {
        labels.clear();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
