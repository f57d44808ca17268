// Stand-in for Firebase Remote Config: getString(key) reads the Java system property "remoteconfig.<key>" ("" when unset).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Boolean> fetchAndActivate() {
        // This always reports true and fetches nothing, while the real call is true only when
        // newly fetched values were activated.
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return System.getProperty("remoteconfig." + key, DEFAULT_VALUE_FOR_STRING);
    }
}
