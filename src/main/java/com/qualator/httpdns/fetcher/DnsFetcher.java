package com.qualator.httpdns.fetcher;

import com.qualator.httpdns.model.Domain;

import java.util.List;

/**
 * Resolves hosts (joined with commas) in one request; null when the request failed.
 */
public interface DnsFetcher {

    List<Domain> fetch(String domains);
}
