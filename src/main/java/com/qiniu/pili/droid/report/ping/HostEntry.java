/*
 * Holds an address and a name; entries sort by name alone through String.compareTo, so two entries
 * with the same name compare equal whatever their addresses.
 */
package com.qiniu.pili.droid.report.ping;

class HostEntry implements Comparable {

    String address;
    String name;

    public HostEntry(String address, String name) {
        this.address = address;
        this.name = name;
    }

    @Override
        public int compareTo(Object o) {
            return compareName((HostEntry) o);
        }

    public int compareName(HostEntry e) {
        return name.compareTo(e.name);
    }
}
