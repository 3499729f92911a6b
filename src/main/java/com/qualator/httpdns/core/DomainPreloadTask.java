/*
 * Background job for one batch: sends the hosts as a single comma-joined fetch, stores each
 * returned domain in CoreDNS's shared cache, and when a result is the HTTP DNS server's own host,
 * saves its first non-empty IP for getCachedDnsUrl. It then clears the hosts from CoreDNS's
 * in-flight set.
 */
package com.qualator.httpdns.core;

import android.text.TextUtils;

import com.qualator.httpdns.model.Domain;
import com.qualator.httpdns.model.Ip;
import com.qualator.httpdns.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class DomainPreloadTask implements Runnable{

	List<String> pendingDomains = new ArrayList<>();
	/**
	 * Copies the hosts, so later changes to the caller's list do not reach this task.
	 */
	public DomainPreloadTask(List<String> pendingDomains){
		this.pendingDomains.addAll(pendingDomains);
	}

	@Override
	public void run() {
		if (pendingDomains.size() == 0) return;
		String domainsText = StringUtils.join(",", pendingDomains);
		List<Domain> domains =  CoreDNS.getInstance().dnsFetcher.fetch(domainsText);
		if(domains != null){
			// Only a non-null result resets the clock that maybeDeleteCache checks.
			CoreDNS.getInstance().saveUpdateTime();
			for(Domain domain:domains){
				CoreDNS.getInstance().domainCache.put(domain);
				if(CoreDNS.getInstance().isHttpDnsHost(domain.getHost())){
					List<Ip> ips = domain.getIps();
					if(ips!=null && !ips.isEmpty()){
						Ip ip = ips.get(0);
						if(ip!=null){
							String aim = ip.getIp();
							if (!TextUtils.isEmpty(aim)) {
								CoreDNS.getInstance().saveDnsServer(ip.getIp());
							}
						}
					}
				}
			}
		}
		// Runs whether or not the fetch returned a list, so a batch with no result can be
		// requested again.
		CoreDNS.getInstance().removeQuery(pendingDomains);
		pendingDomains.clear();
		pendingDomains = null;
	}
}
