// Stand-in for the Kakao map SDK's LabelManager: label layers and registered styles of one map.
package com.kakao.vectormap.label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LabelManager {
    public static final String DEFAULT_LAYER_ID = "label_default_layer";
    private final Map<String, LabelLayer> layers = new LinkedHashMap<>();
    private final Map<String, LabelStyles> styles = new HashMap<>();

    public LabelManager() {
        layers.put(DEFAULT_LAYER_ID, new LabelLayer(DEFAULT_LAYER_ID));
    }

    public LabelLayer getLayer() {
        return layers.get(DEFAULT_LAYER_ID);
    }

    public synchronized LabelLayer getLayer(String layerId) {
        return layers.get(layerId);
    }

    public synchronized LabelLayer addLayer(String layerId) {
        LabelLayer layer = layers.get(layerId);
        if (layer == null) layers.put(layerId, layer = new LabelLayer(layerId));
        return layer;
    }

    public synchronized List<LabelLayer> getAllLayers() {
        return new ArrayList<>(layers.values());
    }

    public synchronized LabelStyles addLabelStyles(LabelStyles labelStyles) {
        styles.put(labelStyles.getStyleId(), labelStyles);
        return labelStyles;
    }

    public synchronized LabelStyles getLabelStyles(String styleId) {
        return styles.get(styleId);
    }
}
