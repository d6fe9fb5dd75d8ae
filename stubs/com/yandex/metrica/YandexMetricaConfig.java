// Stand-in for the AppMetrica analytics service; it sends nothing, only logs.
package com.yandex.metrica;

public class YandexMetricaConfig {
    /**
     * API key is ignored.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
