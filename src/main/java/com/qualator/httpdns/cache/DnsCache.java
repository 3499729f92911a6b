package com.qualator.httpdns.cache;

import com.qualator.httpdns.model.Domain;

/**
 * Where resolved domains are kept between lookups; keyed by host.
 */
public interface DnsCache {

    void clear();

    Domain get(String host);

    boolean contains(String host);

    void put(Domain domain);

    void remove(String host);
}
