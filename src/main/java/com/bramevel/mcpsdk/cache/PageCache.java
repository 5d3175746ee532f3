package com.bramevel.mcpsdk.cache;

import com.bramevel.mcpsdk.model.EmptyPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageCache extends CacheBase{
    private transient Map<String, String> cache;
    private transient String sessionKey;
    private static PageCache instance;

    /**
     * Lazily creates one shared instance; later calls return that same object.
     */
    public static PageCache getInstance() {
        if(instance == null) {
            instance = new PageCache();
        }
        return instance;
    }

    @Override
    public void init() {
        List<String> issuerInclusionList = new ArrayList<>();
        EmptyPayload emptyPayload = new EmptyPayload();
        cache = new ConcurrentHashMap<>();
        sessionKey = "";
    }

    /**
     * Returns null for an unknown key. A null key throws, because ConcurrentHashMap rejects null
     * keys.
     */
    public String get(String key) {
        if(cache.containsKey(key)) {
            return cache.get(key);
        }
        return null;
    }

    /**
     * key and value must both be non-null, because ConcurrentHashMap rejects null keys and
     * values.
     */
    public void put(String key, String value) {
        cache.put(key, value);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
